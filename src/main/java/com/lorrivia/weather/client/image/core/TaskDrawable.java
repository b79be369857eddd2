/*
 * Drawable that passes all drawing to an optional loading drawable while holding a weak link to
 * the AsyncLoadTask that is filling the view. The loader reads the task back from the view's
 * current drawable to pair the view with its pending load. With no loading drawable it draws
 * nothing, reports no size and is transparent.
 */
package com.lorrivia.weather.client.image.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.lorrivia.weather.client.image.task.AsyncLoadTask;

import java.lang.ref.WeakReference;

/**
 * Stands on a view while its image loads: draws the loading drawable and remembers, weakly, the
 * task the view waits for.
 */
public class TaskDrawable extends Drawable {
    private final Drawable loading;
    /**
     * Weak, so a view still showing this drawable does not keep a finished task alive; getTask
     * returns null once the task is collected.
     */
    private final WeakReference<AsyncLoadTask> taskRef;

    public TaskDrawable(Drawable loading, AsyncLoadTask task) {
        this.loading = loading;
        this.taskRef = new WeakReference<AsyncLoadTask>(task);
    }

    public AsyncLoadTask getTask() {
        return taskRef.get();
    }

    @Override
    public void draw(Canvas canvas) {
        if (loading != null) {
            // The bounds are copied on every draw, so the loading drawable always fills the area
            // given to this one.
            loading.setBounds(getBounds());
            loading.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is Drawable's value for having no intrinsic size.
        return loading == null ? -1 : loading.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return loading == null ? -1 : loading.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        if (loading != null)
            loading.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (loading != null)
            loading.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return loading == null ? PixelFormat.TRANSPARENT : loading.getOpacity();
    }
}
