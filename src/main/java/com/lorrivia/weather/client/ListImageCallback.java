/*
 * Image-loader callback bound to one list row. The loader's onImageLoaded and onImageProgress
 * calls cast the view to ImageView and forward to showImage and showProgress. These fade the
 * bitmap in through the activity and drive the row's progress bar.
 */
package com.lorrivia.weather.client;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lorrivia.weather.client.image.DisplayOptions;
import com.lorrivia.weather.client.image.callback.ImageLoadListener;

public class ListImageCallback extends ImageLoadHandler{
	final ListActivity activity;
	/**
	 * The row's cached views; progress updates go to this row's bar.
	 */
	private final ListItemHolder holder;
	public ListImageCallback(ListActivity activity, ListItemHolder holder){
		this.activity = activity;
		this.holder = holder;
	}

	
	public void showImage(ImageView view, String uri, Bitmap value, DisplayOptions options, ImageLoadListener listener){
		activity.setImageWithFade(view, value);
		// Forces the bar to full once the bitmap is set.
		holder.progress.setProgress(100);
	}
	
	public void showProgress(ImageView view, String uri, DisplayOptions options, long total, long current){
		// Multiplies in long before dividing, so small fractions are not rounded away. For
		// example, current 512 of total 2048 gives 51200 / 2048 = 25.
		holder.progress.setProgress((int)(100L * current / total));
	}
	
	@Override
	public void onImageLoaded(View view, String uri, Bitmap value,
			DisplayOptions options, ImageLoadListener listener) {
		// The cast assumes the loader passes back the ImageView handed to display.
		showImage((ImageView)view, uri, value, options, listener);
	}

	@Override
	public void onImageProgress(View view, String uri, DisplayOptions options,
			long total, long current) {
		showProgress((ImageView)view, uri, options, total, current);
	}
}
