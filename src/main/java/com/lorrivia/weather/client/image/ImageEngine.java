/*
 * Holds the shared parts an image load needs: one BitmapCache and two TaskExecutors. All are
 * created with the engine and handed out by getters, so every task on the same engine shares the
 * same caches and queues.
 */
package com.lorrivia.weather.client.image;

import android.content.Context;

import com.lorrivia.weather.client.image.core.BitmapCache;
import com.lorrivia.weather.client.image.core.ImageLoaderAction;
import com.lorrivia.weather.client.image.task.TaskExecutor;

/**
 * What an image.ImageLoader loads with: the bitmap cache, three threads for loads and one more
 * for loads whose file is already on disk. listener and action are told of load events by
 * ImageLoadTask; either may be null.
 */
public class ImageEngine {
    ImageLoadListener listener;
    private ImageLoaderAction action;
    private final BitmapCache bitmapCache;
    /**
     * Three threads share this queue; a fourth pending load waits at the tail unless it was
     * submitted with ThreadMode.UI_TOP.
     */
    private final TaskExecutor taskExecutor = new TaskExecutor(3);
    /**
     * A single thread, so loads of files already on disk run one at a time; UI_TOP tasks still go
     * to the front of the queue.
     */
    private final TaskExecutor diskCacheExecutor = new TaskExecutor(1);

    /**
     * A null cacheFolder keeps downloaded files in the app's cache directory.
     */
    public ImageEngine(Context context, String cacheFolder) {
        bitmapCache = new BitmapCache(context, cacheFolder);
    }

    public BitmapCache getBitmapCache() {
        return bitmapCache;
    }

    public TaskExecutor getTaskExecutor() {
        return taskExecutor;
    }

    public TaskExecutor getDiskCacheExecutor() {
        return diskCacheExecutor;
    }

    ImageLoaderAction getAction() {
        return action;
    }
}
