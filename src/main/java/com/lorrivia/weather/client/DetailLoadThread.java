/*
 * Decodes the try-on file under /shang on this worker thread and stores it in thumbBitmap. It then
 * posts DetailImageRunnable, which treats a null result as a missing file.
 */
package com.lorrivia.weather.client;

import android.os.Environment;

import com.lorrivia.weather.image.BitmapUtils;

/**
 * Decodes the try-on off the UI thread and hands it to the picture view.
 */
class DetailLoadThread extends Thread {
	final TryingClotheDetailActivity activity;

	DetailLoadThread(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.thumbBitmap = BitmapUtils.decodeFileSafely(Environment.getExternalStorageDirectory() + "/shang/"
				+ activity.imageName, true, activity);
		activity.runOnUiThread(new DetailImageRunnable(activity));
	}
}
