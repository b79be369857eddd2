/*
 * Decodes the try-on file on this thread. A null result goes to ImageMissingRunnable on the UI
 * thread; otherwise uploadPhoto holds this thread until the upload and its callback finish.
 */
package com.lorrivia.weather.client;

import android.graphics.Bitmap;
import android.os.Environment;

import com.lorrivia.weather.image.BitmapUtils;

/**
 * Uploads the try-on to Facebook; the request answers to PhotoUploadCallback before uploadPhoto
 * returns. The waiting dialog closes and the next share is allowed afterwards.
 */
class FacebookUploadThread extends Thread {
	final TryingClotheDetailActivity activity;

	FacebookUploadThread(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Bitmap bitmap = BitmapUtils.decodeFileSafely(Environment.getExternalStorageDirectory() + "/shang/"
				+ activity.imageName, true, activity);
		if (bitmap == null) {
			activity.runOnUiThread(new ImageMissingRunnable(activity));
		} else {
			activity.uploadPhoto(bitmap);
			// Closed here only on the upload path; on the missing-file path ImageMissingRunnable
			// closes it.
			if (activity.waitingDialog != null) {
				activity.waitingDialog.dismiss();
				activity.waitingDialog.cancel();
			}
		}
		// Cleared on both paths, so a failed decode does not block later shares.
		activity.sharing = false;
	}
}
