/*
 * Plain holder for one image: its path, decoded Bitmap, scale factor, label, index and key.
 * Setters store values as given with no checks, so getBitmap returns null until setBitmap is
 * called, and setPath loads nothing.
 */
package com.lorrivia.weather.client.model;

import android.graphics.Bitmap;

public class ImageItem {
    private String path;
    private Bitmap bitmap;
    private float scale;
    private String label;
    private int index;
    private String key;

    public int getIndex() {
        return index;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public float getScale() {
        return scale;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPath() {
        return path;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }
}
