/*
 * Shows the memory_less string as a short toast; UploadPhotoThread posts it when reading or
 * compressing runs out of memory.
 */
package com.lorrivia.weather.client;

import android.widget.Toast;

class UploadOomRunnable implements Runnable {
	final UploadPhotoThread task;
	UploadOomRunnable(UploadPhotoThread task){
		this.task = task;
	}
	@Override
	public void run() {
		Toast.makeText(task.activity, task.activity.getString(R.string.memory_less), Toast.LENGTH_SHORT).show();
	}
}
