/*
 * Works out the pixel size at which to decode an image for a view. It tries, in order, the given
 * maxima, the layout params, the laid-out size, ImageView's max width and height read by
 * reflection, and finally the screen size.
 */
package com.lorrivia.weather.client.image;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrivia.weather.client.image.core.ImageSize;

import java.lang.reflect.Field;

public class ImageUtils {

	private static ImageSize screenSize = null;

	/**
	 * Any failure, a non-positive value, Integer.MAX_VALUE, or a view that isn't an ImageView all
	 * give 0.
	 */
	private static int readViewLimit(Object view, String field) {
		if (view instanceof ImageView) {
			int limit = 0;
			try {
				Field f = ImageView.class.getDeclaredField(field);
				f.setAccessible(true);
				int val = (Integer) f.get(view);
				if (val > 0 && val < Integer.MAX_VALUE) {
					limit = val;
				}
			} catch (Throwable e) {
			}
			return limit;
		} else
			return 0;
	}

	public static ImageSize getScreenSize(Context context) {
		// Computed from the first Context passed in and kept for every later call.
		if (screenSize == null) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			screenSize = new ImageSize(dm.widthPixels, dm.heightPixels);
		}
		return screenSize;
	}

	public static ImageSize getTargetSize(View view, int maxWidth, int maxHeight) {
		// Both maxima must be positive to be used as they are. With (200, 0), the width stays 200
		// only if the view has no layout params or a WRAP_CONTENT width; a fixed or MATCH_PARENT
		// width replaces it.
		if (maxWidth > 0 && maxHeight > 0)
			return new ImageSize(maxWidth, maxHeight);
		else {
			int targetWidth = maxWidth;
			int targetHeight = maxHeight;
			ViewGroup.LayoutParams params = view.getLayoutParams();
			if (params != null) {
				if (params.width > 0)
					targetWidth = params.width;
				else if (params.width != ViewGroup.LayoutParams.WRAP_CONTENT)
					targetWidth = view.getWidth();
				if (params.height > 0)
					targetHeight = params.height;
				else if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT)
					targetHeight = view.getHeight();
			}

			if (targetWidth <= 0)
				targetWidth = readViewLimit(view, "mMaxWidth");
			if (targetHeight <= 0)
				targetHeight = readViewLimit(view, "mMaxHeight");
			ImageSize screenSize = getScreenSize(view.getContext());
			if (targetWidth <= 0)
				targetWidth = screenSize.getWidth();
			if (targetHeight <= 0)
				targetHeight = screenSize.getHeight();
			return new ImageSize(targetWidth, targetHeight);
		}
	}
}
