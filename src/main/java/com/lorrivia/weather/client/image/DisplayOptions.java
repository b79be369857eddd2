/*
 * Per-load display settings, by default with no caching and RGB_565 bitmaps. Only size, the two
 * drawables and the bitmap config have setters; animation, the cache flags, displayer and thread
 * mode are only read or copied among these members. toString builds a string key from the size and
 * the displayer class.
 */
package com.lorrivia.weather.client.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.lorrivia.weather.client.image.core.ImageSize;
import com.lorrivia.weather.client.image.display.ImageDisplayer;
import com.lorrivia.weather.client.image.task.ThreadMode;

public class DisplayOptions {
    private ImageSize size;
    private Animation animation;

    private Drawable loadingDrawable;
    private Drawable failDrawable;

    private boolean cacheInMemory = false;
    private boolean cacheOnDisk = false;
    private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

    private ImageDisplayer displayer;
    private ThreadMode threadMode;

    /**
     * A null size falls back to ImageSize.DEFAULT, so this getter never returns null.
     */
    public ImageSize getSize(){
        if(size==null)return ImageSize.DEFAULT;
        return size;
    }

    public void setBitmapConfig(Bitmap.Config cfg){
        this.bitmapConfig=cfg;
    }
    public void setLoadingDrawable(Drawable drawable){
        this.loadingDrawable=drawable;
    }
    public void setSize(ImageSize s){
        this.size=s;
    }
    public Animation getAnimation(){
        return this.animation;
    }
    public void setFailDrawable(Drawable drawable){
        this.failDrawable=drawable;
    }
    public Drawable getLoadingDrawable(){
        return this.loadingDrawable;
    }
    public Drawable getFailDrawable(){
        return this.failDrawable;
    }
    public boolean isCacheInMemory(){
        return cacheInMemory;
    }
    public boolean isCacheOnDisk(){
        return cacheOnDisk;
    }
    public Bitmap.Config getBitmapConfig(){
        return this.bitmapConfig;
    }
    public ImageDisplayer getDisplayer(){
        return this.displayer;
    }

    public ThreadMode getThreadMode(){
        return this.threadMode;
    }

    /**
     * Shallow copy: both instances share the same size, animation, drawable and displayer objects,
     * so a change made inside one of those objects shows in both.
     */
    public DisplayOptions copy(){
        DisplayOptions op=new DisplayOptions();
        op.size=this.size;
        op.animation=this.animation;
        op.loadingDrawable=this.loadingDrawable;
        op.failDrawable=this.failDrawable;
        op.cacheInMemory=this.cacheInMemory;
        op.cacheOnDisk=this.cacheOnDisk;
        op.bitmapConfig=this.bitmapConfig;
        op.displayer=this.displayer;
        op.threadMode=this.threadMode;
        return op;
    }

    @Override
    public String toString() {
        StringBuilder builder=new StringBuilder();
        // The size is left out when disk caching is on. For example, cacheOnDisk false with no
        // displayer gives just getSize().toString(), and cacheOnDisk true with no displayer gives
        // an empty string.
        builder.append(isCacheOnDisk()? "" : getSize().toString()).append(displayer==null?"":displayer.getClass().getName());
        return builder.toString();
    }
}
