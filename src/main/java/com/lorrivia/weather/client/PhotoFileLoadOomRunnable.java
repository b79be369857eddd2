package com.lorrivia.weather.client;

import android.widget.Toast;

/**
 * Shows the memory_less string as a short toast; PhotoFileLoadThread posts it when reading or
 * compressing runs out of memory.
 */
class PhotoFileLoadOomRunnable implements Runnable{
	final PhotoFileLoadThread thread;
	PhotoFileLoadOomRunnable(PhotoFileLoadThread thread){
		this.thread = thread;
	}
	@Override
	public void run() {
		Toast.makeText(thread.activity, thread.activity.getString(R.string.memory_less), Toast.LENGTH_SHORT).show();
	}
}
