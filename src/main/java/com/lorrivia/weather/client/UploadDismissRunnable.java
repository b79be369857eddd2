/*
 * Closes the activity's waiting dialog, if it exists. UploadPhotoThread posts it from its outer
 * finally block after every attempt.
 */
package com.lorrivia.weather.client;

class UploadDismissRunnable implements Runnable {
	final UploadPhotoThread task;
	UploadDismissRunnable(UploadPhotoThread task){
		this.task = task;
	}
	@Override
	public void run() {
		if (task.activity.waitingDialog != null) {
			task.activity.waitingDialog.dismiss();
			task.activity.waitingDialog.cancel();
		}
	}
}
