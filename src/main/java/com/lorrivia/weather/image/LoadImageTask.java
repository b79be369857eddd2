/*
 * Loads one bitmap off the main thread for an ImageLoader, first from the disk cache and then by
 * download, and reports progress and the result to a DisplayListener. The view is held weakly and
 * counts as the target only while its TaskDrawable still points to this task. A newer request
 * therefore silences an older one. While the owner is stopped the background work blocks on the
 * owner's lock until it is notified.
 */
package com.lorrivia.weather.image;

import android.graphics.Bitmap;
import android.view.View;

import com.lorrivia.weather.client.image.DisplayOptions;
import com.lorrivia.weather.client.image.callback.DisplayListener;
import com.lorrivia.weather.client.image.callback.ImageLoadListener;
import com.lorrivia.weather.client.image.task.AsyncLoadTask;

import java.lang.ref.WeakReference;

public class LoadImageTask extends AsyncLoadTask {
	private final WeakReference viewRef;
	private final DisplayListener displayer;
	final ImageLoader owner;
	final String url;
	private final DisplayOptions options;
	/**
	 * Reported as the result's source; it stays DISK_CACHE unless the download path runs.
	 */
	private ImageLoadListener loadFrom = ImageLoadListener.DISK_CACHE;

	public LoadImageTask(ImageLoader owner, View view, String url,
			DisplayOptions options, DisplayListener imgListener) {
		this.owner = owner;

		if (null == view || null == url || null == options
				|| null == imgListener) {
			throw new IllegalArgumentException("args may not be null");
		}

		viewRef = new WeakReference(view);
		displayer = imgListener;
		this.url = url;
		this.options = options;
	}

	/**
	 * Blocks while the owner is stopped and this task is not cancelled. If the owner is destroyed
	 * after a wake-up, it returns null without loading. Each step then runs only while the task is
	 * live and its view still points to it, so stale tasks skip the disk read and the download.
	 */
	protected Bitmap loadImage(Object... params) {
		synchronized (owner.lock) {
			while (owner.stopped && !isCancelled()) {
				try {
					owner.lock.wait();
					if (owner.destroyed)
						return null;
				} catch (Throwable ex) {
				}
			}
		}

		Bitmap bitmap = null;
		if (!isCancelled() && getTargetView() != null) {
			// progress code 0: loading started
			publishProgress(0);
			bitmap = owner.engine.getBitmapCache().getBitmapFromDiskCache(url, options);
		}

		if (null == bitmap && !isCancelled() && getTargetView() != null) {
			bitmap = owner.engine.getBitmapCache().downloadBitmap(url, options, this);
			// Set even when the download returns null; in that case showBitmap reports failure and
			// ignores this value.
			loadFrom = ImageLoadListener.URI;
		}

		return bitmap;
	}

	/**
	 * Called from the download with byte counts; these are passed as code 1 with current and
	 * total.
	 */
	public void onProgress(long current, long total) {
		// progress code 1: download progress
		publishProgress(1, current, total);
	}

	protected void showBitmap(Bitmap bitmap) {
		View view = getTargetView();

		if (null != view) {
			if (bitmap != null) {
				displayer.onLoadCompleted(view, url, bitmap, options, loadFrom);
			} else {
				displayer.onLoadFailed(view, url, options.getFailDrawable());
			}
		}
	}

	@Override
	protected void onResult(Object result) {
		showBitmap((Bitmap) result);
	}

	/**
	 * Wakes every task waiting on the owner's lock so each can recheck stopped, destroyed and its
	 * own cancel state.
	 */
	protected void notifyWaiters(Bitmap result) {
		synchronized (owner.lock) {
			owner.lock.notifyAll();
		}
	}

	@Override
	protected void onCancelled(Object result) {
		notifyWaiters((Bitmap) result);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadImage(params);
	}

	/**
	 * Returns null when the view has been collected or now holds another task's drawable, so a
	 * superseded task shows nothing.
	 */
	public View getTargetView() {
		View view = (View) viewRef.get();

		if (this != ImageLoader.findTask(view, displayer))
			return null;

		return view;
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		if (values == null || values.length == 0)
			return;

		View view = getTargetView();

		if (view == null)
			return;

		// Code 0 means loading started. Code 1 carries the current and total counts and is ignored
		// unless both are present.
		Integer status = (Integer) values[0];
		switch (status) {
		case 0:
			displayer.onLoading(view, url, options);
			break;
		case 1:
			if (values.length == 3) {
				long current = (Long) values[1];
				long total = (Long) values[2];
				displayer.onLoadProgress(view, url, options, current, total);
			}
			break;
		}
	}
}
