/*
 * Draws one captured picture scaled to fill the view over the camera preview. setImageUri picks
 * the picture, decoding the file when no bitmap is passed, and invalidates. onDraw paints it
 * unless it has been recycled in the meantime.
 */
package com.lorrivia.weather.client.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

/**
 * View laid over the camera's SurfaceView. It shows the captured still stretched to the preview
 * area, so the picture stays on screen while the live preview runs again beneath it. A new still
 * only redraws this view: it never asks for a layout, which would put the dragged top beside it
 * back at its start place.
 */
public class SurfaceOverlayView extends View {

	private Bitmap still;

	public SurfaceOverlayView(Context context) {
		super(context);
	}

	/**
	 * Shows bitmap when given, otherwise the image file at uri; with both null the view is cleared
	 * and the preview shows through.
	 */
	public void setImageUri(Uri uri, Bitmap bitmap) {
		if (bitmap == null && uri != null) {
			// If the file cannot be decoded the result is null, and the view ends up cleared.
			bitmap = BitmapFactory.decodeFile(uri.getPath());
		}
		still = bitmap;
		invalidate();
	}

	/** The save scales the still into the try-on and recycles it while this screen is still up. */
	@Override
	protected void onDraw(Canvas canvas) {
		if (still != null && !still.isRecycled()) {
			// A null source rect takes the whole bitmap, which is stretched to the view's bounds
			// without keeping its aspect ratio.
			canvas.drawBitmap(still, null, new Rect(0, 0, getWidth(), getHeight()), null);
		}
	}
}
