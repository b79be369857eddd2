/*
 * Contract the loader calls to show each stage of a load on a view; ImageLoadProgressListener is
 * the stock implementation.
 */
package com.lorrivia.weather.client.image.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorrivia.weather.client.image.DisplayOptions;

/**
 * Puts a load's stages on its view. The view's current drawable is also where the loader finds
 * the pending task (a TaskDrawable), so getDrawable must return what setDrawable set.
 */
public interface DisplayListener {

    Drawable getDrawable(View view);

    void setDrawable(View view, Drawable drawable);

    void onLoadStarted(View view, String url, DisplayOptions options);

    void onLoading(View view, String url, DisplayOptions options);

    void onLoadFailed(View view, String url, Drawable failDrawable);

    /**
     * from tells whether the bitmap came from memory, disk or the network, so an implementation
     * can treat the three differently.
     */
    void onLoadCompleted(View view, String url, Bitmap bitmap, DisplayOptions options,
            ImageLoadListener from);

    /**
     * ImageLoadProgressListener ignores this call; an implementation may draw a progress bar from
     * current and total.
     */
    void onLoadProgress(View view, String url, DisplayOptions options, long current, long total);
}
