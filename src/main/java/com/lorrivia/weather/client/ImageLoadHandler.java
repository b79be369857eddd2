/*
 * Subclasses implement onImageLoaded and onImageProgress; the two overrides here only forward to
 * them. The completed callback passes its arguments through unchanged.
 */
package com.lorrivia.weather.client;

import android.graphics.Bitmap;
import android.view.View;

import com.lorrivia.weather.client.image.DisplayOptions;
import com.lorrivia.weather.client.image.callback.ImageLoadListener;
import com.lorrivia.weather.client.image.callback.ImageLoadProgressListener;

/**
 * Base of the list rows' image listeners: keeps the default loading and failure drawables and
 * hands the finished bitmap and the download progress to the row. The loader reports progress as
 * (current, total); the rows take (total, current).
 */
public abstract class ImageLoadHandler extends ImageLoadProgressListener {

    /**
     * No state to set up; subclasses keep whatever they need.
     */
    public ImageLoadHandler() {
    }

    @Override
    public void onLoadCompleted(View view, String url, Bitmap bitmap, DisplayOptions options,
            ImageLoadListener from) {
        onImageLoaded(view, url, bitmap, options, from);
    }

    @Override
    public void onLoadProgress(View view, String url, DisplayOptions options, long current,
            long total) {
        // The argument order swaps here. For example, the loader's current 30 of total 100 reaches
        // onImageProgress as total 100 and current 30, so subclasses must read total first.
        onImageProgress(view, url, options, total, current);
    }

    public abstract void onImageLoaded(View view, String url, Bitmap bitmap, DisplayOptions options,
            ImageLoadListener from);

    public abstract void onImageProgress(View view, String url, DisplayOptions options, long total,
            long current);
}
