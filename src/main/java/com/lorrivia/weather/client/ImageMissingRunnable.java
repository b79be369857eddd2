/*
 * Must run on the UI thread because it shows a toast. FacebookUploadThread posts it there, while
 * DetailImageRunnable calls run directly from the UI thread.
 */
package com.lorrivia.weather.client;

import android.widget.Toast;

/**
 * The try-on's file is gone: closes the waiting dialog, which the share left open, and says so.
 */
class ImageMissingRunnable implements Runnable {
	final TryingClotheDetailActivity activity;

	ImageMissingRunnable(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.waitingDialog != null) {
			activity.waitingDialog.dismiss();
			activity.waitingDialog.cancel();
		}
		Toast.makeText(activity, "图片不存在", Toast.LENGTH_SHORT).show();
	}
}
