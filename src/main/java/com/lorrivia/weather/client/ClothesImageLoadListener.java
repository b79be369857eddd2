/*
 * Image-load callback for one clothes list row. It ties the loader's progress and completion
 * events to that row's progress bar and fades the finished bitmap into the row's image through the
 * activity.
 */
package com.lorrivia.weather.client;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lorrivia.weather.client.image.DisplayOptions;
import com.lorrivia.weather.client.image.callback.ImageLoadListener;

public class ClothesImageLoadListener extends ImageLoadHandler {
    final ClothesListActivity activity;
    private final ClothesListViewHolder holder;

    public ClothesImageLoadListener(ClothesListActivity clothesListActivity,
            ClothesListViewHolder clothesListViewHolder) {
        this.activity = clothesListActivity;
        this.holder = clothesListViewHolder;
    }

    /**
     * The View-typed overrides cast to ImageView and forward to the overloads below, so a view
     * that is not an ImageView throws ClassCastException.
     */
    @Override
    public final void onImageLoaded(View view, String uri, Bitmap bitmap, DisplayOptions displayOptions,
            ImageLoadListener imageLoadListener) {
        onImageLoaded((ImageView) view, uri, bitmap, displayOptions, imageLoadListener);
    }

    @Override
    public final void onImageProgress(View view, String uri, DisplayOptions displayOptions, long total, long current) {
        onImageProgress((ImageView) view, uri, displayOptions, total, current);
    }

    public final void onImageLoaded(ImageView imageView, String uri, Bitmap bitmap, DisplayOptions displayOptions,
            ImageLoadListener imageLoadListener) {
        this.activity.fadeInBitmap(imageView, bitmap);
        // Completion forces the bar to 100 even if the last progress callback reported less.
        this.holder.progress.setProgress(100);
    }

    public final void onImageProgress(ImageView imageView, String uri, DisplayOptions displayOptions, long total,
            long current) {
        // Progress is a percentage, and multiplying before dividing keeps precision in long
        // arithmetic, e.g. current 512 of total 2048 gives 51200 / 2048 = 25.
        this.holder.progress.setProgress((int) ((100 * current) / total));
    }
}
