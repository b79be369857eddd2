/*
 * UI-thread step for a failed DetailSaveThread update. It shows a short "save fail" toast and
 * closes the waiting dialog if one exists.
 */
package com.lorrivia.weather.client;

import android.widget.Toast;

class DetailSaveFailRunnable implements Runnable {
	final DetailSaveThread task;

	DetailSaveFailRunnable(final DetailSaveThread task) {
		this.task = task;
	}

	public void run() {
		Toast.makeText(task.activity, "save fail", Toast.LENGTH_SHORT)
				.show();
		if (task.activity.waitingDialog != null) {
			task.activity.waitingDialog.dismiss();
			task.activity.waitingDialog.cancel();
		}
	}
}
