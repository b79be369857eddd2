/*
 * Shown when a picture exceeds the size limit: it closes the waiting dialog and shows the
 * pic_too_large toast.
 */
package com.lorrivia.weather.client;

import android.widget.Toast;

class UploadTooLargeRunnable implements Runnable {
	final UploadPhotoThread task;
	UploadTooLargeRunnable(UploadPhotoThread task){
		this.task = task;
	}
	@Override
	public void run() {
		// Both the dismissal and the toast depend on the dialog existing, so without a dialog the
		// user sees no message.
		if (task.activity.waitingDialog != null) {
			task.activity.waitingDialog.dismiss();
			task.activity.waitingDialog.cancel();
			Toast.makeText(task.activity, task.activity.getString(R.string.pic_too_large), Toast.LENGTH_SHORT).show();
		}
	}
}
