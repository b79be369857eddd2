package com.lorrivia.weather.client.myview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

/**
 * Absolute layout hosting one DraggableImageView, sized from the bitmap and the screen, over a
 * SurfaceOverlayView that fills the layout and shows the captured still.
 */
public class ZoomImageLayout extends AbsoluteLayout {

	private DraggableImageView imageView;

	private SurfaceOverlayView surfaceOverlayView;

	private int screenWidth, screenHeight, imgWidth, imgHeight;

	public ZoomImageLayout(Context context, View grayView, Bitmap image) {
		super(context);

		screenWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		screenHeight = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getHeight();
		// Added first, so it lies under the draggable top.
		surfaceOverlayView = new SurfaceOverlayView(context);
		addView(surfaceOverlayView, new AbsoluteLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 0));
		imageView = new DraggableImageView(context, screenWidth, screenHeight);

		imageView.setImageBitmap(image);
		if (image != null) {
			imgWidth = image.getWidth();
			imgHeight = image.getHeight();
		}
		int cappedWidth, cappedHeight;
		cappedWidth = imgWidth > screenWidth ? screenWidth : imgWidth;
		cappedHeight = imgHeight > screenHeight ? screenHeight : imgHeight;

		// FIT_XY applies when the bitmap is at least as wide or as tall as the screen.
		if (cappedWidth == screenWidth || cappedHeight == screenHeight) {
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}

		// A null bitmap adds no view. The start width is two thirds of the screen, keeping the
		// aspect ratio and centred: a 1080 px screen and a 2000×1000 bitmap give 720×360.
		if (imgWidth != 0) {
			int bWidth = screenWidth * 2 / 3, bHeight = imgHeight * bWidth
					/ imgWidth;
			AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
					bWidth, bHeight, (screenWidth - bWidth) / 2,
					(screenHeight - bHeight) / 2);

			imageView.setLayoutParams(lp);
			addView(imageView);
		}
	}

	public DraggableImageView getImageView() {
		return imageView;
	}

	public SurfaceOverlayView getSurfaceOverlayView() {
		return surfaceOverlayView;
	}

	/**
	 * Clears the still, so the live preview shows again. The top stays where the user put it.
	 */
	public void reset() {
		surfaceOverlayView.setImageUri(null, null);
	}
}
