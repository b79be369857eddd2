package com.lorrivia.weather.client.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Image view laid over the camera's SurfaceView. It shows the captured still stretched to the
 * preview area, so the picture stays on screen while the live preview runs again beneath it.
 */
public class SurfaceOverlayView extends ImageView {

	public SurfaceOverlayView(Context context) {
		super(context);
		setScaleType(ImageView.ScaleType.FIT_XY);
	}

	/**
	 * Shows bitmap when given, otherwise the image at uri; with both null the view is cleared
	 * and the preview shows through.
	 */
	public void setImageUri(Uri uri, Bitmap bitmap) {
		if (bitmap != null) {
			setImageBitmap(bitmap);
		} else if (uri != null) {
			setImageURI(uri);
		} else {
			setImageDrawable(null);
		}
	}
}
