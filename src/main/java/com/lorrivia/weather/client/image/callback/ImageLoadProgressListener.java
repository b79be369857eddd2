/*
 * Implements DisplayListener by writing drawables straight onto the view and leaving the progress
 * hooks empty. getDrawable and setDrawable choose the same slot by view type, so a TaskDrawable
 * set as an ImageView's image is read back from its image, not its background. onLoadCompleted
 * wraps the bitmap and may start the options' animation.
 */
package com.lorrivia.weather.client.image.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lorrivia.weather.client.image.DisplayOptions;

/**
 * The default DisplayListener. An ImageView shows the drawables as its image, any other view as
 * its background. The loading drawable arrives through setDrawable inside the TaskDrawable, so
 * the start, loading and progress stages change nothing here.
 */
public class ImageLoadProgressListener implements DisplayListener {

    public ImageLoadProgressListener() {
    }

    @Override
    public Drawable getDrawable(View view) {
        // This type test must match the one in setDrawable, or the loader would read a slot that
        // was never written.
        if (view instanceof ImageView)
            return ((ImageView) view).getDrawable();
        return view.getBackground();
    }

    @Override
    public void setDrawable(View view, Drawable drawable) {
        if (view instanceof ImageView)
            ((ImageView) view).setImageDrawable(drawable);
        else
            view.setBackgroundDrawable(drawable);
    }

    @Override
    public void onLoadStarted(View view, String url, DisplayOptions options) {
    }

    @Override
    public void onLoading(View view, String url, DisplayOptions options) {
    }

    @Override
    public void onLoadFailed(View view, String url, Drawable failDrawable) {
        // A null failDrawable leaves the view empty.
        setDrawable(view, failDrawable);
    }

    /**
     * The options' animation runs only for a bitmap that was not already in memory.
     */
    @Override
    public void onLoadCompleted(View view, String url, Bitmap bitmap, DisplayOptions options,
            ImageLoadListener from) {
        // Wrapped with the view's Resources, so the drawable is scaled for the screen density.
        setDrawable(view, new BitmapDrawable(view.getResources(), bitmap));
        // options must not be null here; getAnimation may return null, and then the bitmap simply
        // appears.
        Animation animation = options.getAnimation();
        if (animation != null && from != ImageLoadListener.MEMORY_CACHE)
            view.startAnimation(animation);
    }

    @Override
    public void onLoadProgress(View view, String url, DisplayOptions options, long current,
            long total) {
    }
}
