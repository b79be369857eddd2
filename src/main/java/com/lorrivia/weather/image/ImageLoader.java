/*
 * Loads bitmaps into views, trying a memory cache first and falling back to a background
 * LoadImageTask that reads the disk cache or downloads. Each view carries a TaskDrawable that
 * points to its pending task; this lets a new request for the same view reuse or cancel the old
 * one. It also lets a finishing task check that the view still wants its result. The stopped,
 * destroyed and lock fields are shared with the tasks, which wait on the lock while the loader is
 * stopped. Setter methods change the default options, which are copied for each display call.
 */
package com.lorrivia.weather.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.lorrivia.weather.client.image.DisplayOptions;
import com.lorrivia.weather.client.image.ImageEngine;
import com.lorrivia.weather.client.image.ImageUtils;
import com.lorrivia.weather.client.image.callback.DisplayListener;
import com.lorrivia.weather.client.image.callback.ImageLoadListener;
import com.lorrivia.weather.client.image.callback.ImageLoadProgressListener;
import com.lorrivia.weather.client.image.core.ImageSize;
import com.lorrivia.weather.client.image.core.TaskDrawable;
import com.lorrivia.weather.client.image.task.TaskExecutor;

import java.io.File;

public class ImageLoader {
	ImageEngine engine;
	private Context context;
	private DisplayOptions defaultOptions;
	boolean stopped = false;
	boolean destroyed = false;
	/**
	 * Monitor the tasks wait on while stopped is true and that they notify when cancelled.
	 */
	final Object lock = new Object();

	/**
	 * Returns the task tied to the view's current drawable, or null when the view is null or its
	 * drawable is not a TaskDrawable.
	 */
	static LoadImageTask findTask(View view, DisplayListener imgDisplayer) {
		if (view != null) {
			Drawable drawable = imgDisplayer.getDrawable(view);

			if (drawable instanceof TaskDrawable) {
				TaskDrawable taskDrawable = (TaskDrawable) drawable;
				return (LoadImageTask) taskDrawable.getTask();
			}
		}

		return null;
	}

	public ImageLoader(Context context, String cacheFolder) {
		if (null == context)
			throw new IllegalArgumentException("context may not be null");

		this.context = context;
		engine = new ImageEngine(context, cacheFolder);
		defaultOptions = new DisplayOptions();
	}

	public ImageLoader(Context context) {
		this(context, null);
	}

	/**
	 * Returns true when the view already has a task for this exact url, so no second task is
	 * started. A pending task for another url is cancelled so that it cannot later overwrite the
	 * view.
	 */
	private static boolean isSameUrlPending(View view, String url,
			DisplayListener imgDisplayer) {
		LoadImageTask task = findTask(view, imgDisplayer);

		if (null != task) {
			String uri = task.url;

			if (!TextUtils.isEmpty(uri) && uri.equals(url)) {
				return true;
			}
			
			task.cancel(true);
		}

		return false;
	}

	public Bitmap getCachedBitmap(String url, DisplayOptions options) {
		if (null == options)
			options = defaultOptions;

		return engine.getBitmapCache().getBitmapFromMemCache(url, options);
	}

	public File getDiskCacheFile(String url) {
		return engine.getBitmapCache().getDiskCacheFile(url);
	}

	public void display(View view, String url, DisplayListener imgDisplayer) {
		display(view, url, null, imgDisplayer);
	}

	/**
	 * Runs the display on the calling thread up to the cache lookup; a hit completes at once with
	 * MEMORY_CACHE, and a miss starts a task unless the same url is already pending.
	 */
	public void display(View view, String url, DisplayOptions options,
			DisplayListener imgDisplayer) {
		if (view == null)
			return;

		view.clearAnimation();
		if (null == imgDisplayer)
			imgDisplayer = new ImageLoadProgressListener();

		// Copying the shared defaults keeps the size set below from changing them. Options the
		// caller passes in are not copied, so their size is overwritten.
		if (null == options || options == defaultOptions)
			options = defaultOptions.copy();

		ImageSize size = options.getSize();
		// Derives the decode size from the view and the requested width and height, then stores it
		// in the options used for the cache lookup and the task.
		ImageSize targetSize = ImageUtils.getTargetSize(view, size.getWidth(),
				size.getHeight());
		options.setSize(targetSize);
		imgDisplayer.onLoadStarted(view, url, options);

		if (TextUtils.isEmpty(url)) {
			// An empty or null url never reaches the caches; the listener is told at once that the
			// load failed and is given the fail drawable.
			imgDisplayer.onLoadFailed(view, url, options.getFailDrawable());
		} else {
			Bitmap bitmap = engine.getBitmapCache().getBitmapFromMemCache(url, options);
			if (null != bitmap) {
				imgDisplayer.onLoading(view, url, options);
				imgDisplayer.onLoadCompleted(view, url, bitmap, options,
						ImageLoadListener.MEMORY_CACHE);
			} else if (!isSameUrlPending(view, url, imgDisplayer)) {
				LoadImageTask task = new LoadImageTask(this, view, url,
						options, imgDisplayer);
				TaskExecutor executor = engine.getTaskExecutor();
				File cache = getDiskCacheFile(url);

				// already cached on disk: use the disk cache executor when the default one is busy
				if (null != cache && cache.exists() && executor.isBusy()) {
					executor = engine.getDiskCacheExecutor();
				}

				Drawable drawable = options.getLoadingDrawable();
				// Wrapping the loading drawable with the task is what lets findTask and
				// getTargetView match this view to this task later.
				TaskDrawable taskDrawable = new TaskDrawable(drawable, task);
				imgDisplayer.setDrawable(view, taskDrawable);
				task.setThreadMode(options.getThreadMode());
				task.executeOnExecutor(executor);
			}
		}
	}

	/**
	 * Each setter changes the shared defaults and returns this for chaining, affecting only later
	 * display calls.
	 */
	public ImageLoader setLoadingImage(int resId) {
		Resources res = context.getResources();
		Drawable drawable = res.getDrawable(resId);
		defaultOptions.setLoadingDrawable(drawable);
		return this;
	}

	public ImageLoader setErrorImage(int resId) {
		Resources res = context.getResources();
		Drawable drawable = res.getDrawable(resId);
		defaultOptions.setFailDrawable(drawable);
		return this;
	}

	public ImageLoader setImageSize(ImageSize size) {
		defaultOptions.setSize(size);
		return this;
	}

	public ImageLoader setBitmapConfig(Bitmap.Config config) {
		defaultOptions.setBitmapConfig(config);
		return this;
	}
	
}
