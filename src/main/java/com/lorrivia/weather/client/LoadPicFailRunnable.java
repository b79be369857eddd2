/*
 * Reports a failed picture load with a long toast, closes the waiting dialog if present and
 * finishes the eraser screen; the toast needs a Looper thread such as the UI thread.
 */
package com.lorrivia.weather.client;

import android.widget.Toast;

class LoadPicFailRunnable implements Runnable {
	final EraserPicActivity activity;

	LoadPicFailRunnable(EraserPicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// 加载图片失败提示
		Toast.makeText(activity,
				activity.getString(R.string.cutout_loadepic_fail), Toast.LENGTH_LONG)
				.show();
		if (activity.waitingDialog != null) {
			activity.waitingDialog.dismiss();
			activity.waitingDialog.cancel();
		}
		activity.finish();
	}

}
