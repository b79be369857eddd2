/*
 * Supplies a cover-flow gallery's images from a fixed array of bitmap slots, one per position.
 * updateBitmap fills a slot and reports whether anything changed, so the caller knows whether to
 * redraw. getView binds whatever the slot holds, so an empty slot shows a blank ImageView of full
 * item size. refresh empties all slots at once. The slot count is set in the constructor, so
 * getCount never changes for the adapter's life.
 */
package com.lorrivia.weather.client.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.lorrivia.weather.client.MainActivity;

/**
 * Adapter of the main screen's two cover-flow galleries. It holds one bitmap slot per garment; the
 * load threads fill the slots with updateBitmap and the screen's handler then redraws. Every item
 * is an ImageView with explicit Gallery.LayoutParams, because GalleryFlow reads the width and
 * height from them.
 */
public class GalleryAdapter extends BaseAdapter {
    private Context context;
    private Bitmap[] bitmaps;
    private int itemWidth;
    private int itemHeight;

    /**
     * The item size follows MainActivity.screenHeight: a quarter of the screen high, 3:4 wide.
     */
    public GalleryAdapter(Context context, int count) {
        this.context = context;
        this.bitmaps = new Bitmap[count];
        // Integer arithmetic: a screen 800 px high gives items 200 px high and 200 * 3 / 4 = 150
        // px wide.
        itemHeight = MainActivity.screenHeight / 4;
        itemWidth = itemHeight * 3 / 4;
    }

    /**
     * Empties every slot. The bitmaps are not recycled here, since a shown ImageView may still draw
     * one until the gallery asks for its views again.
     */
    public void refresh() {
        for (int i = 0; i < bitmaps.length; i++) {
            // Only the references are dropped. Neither this nor updateBitmap notifies the gallery,
            // so the caller must trigger the redraw.
            bitmaps[i] = null;
        }
    }

    /**
     * Stores the bitmap of one item. Returns true when the gallery must redraw, that is when a
     * bitmap was stored; a failed load (null) or a position outside the list changes nothing.
     */
    public boolean updateBitmap(int position, Bitmap bitmap) {
        if (bitmap == null || position < 0 || position >= bitmaps.length) {
            return false;
        }
        bitmaps[position] = bitmap;
        return true;
    }

    @Override
    public int getCount() {
        return bitmaps.length;
    }

    @Override
    public Object getItem(int position) {
        // Null for a slot not yet loaded or emptied by refresh.
        return bitmaps[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A recycled view from this adapter already carries the scale type and layout params, so
        // only its bitmap is replaced.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));
        }
        // A null slot clears the image, so a recycled view never keeps the bitmap of the position
        // it showed before.
        imageView.setImageBitmap(bitmaps[position]);
        return imageView;
    }
}
