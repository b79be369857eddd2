/*
 * Shows a fixed text as a short toast. Worker threads post it to the UI thread, as
 * PhotoUploadCallback does when an upload fails.
 */
package com.lorrivia.weather.client;

import android.widget.Toast;

class ShareResultRunnable implements Runnable {
	final TryingClotheDetailActivity activity;
	private final String text;

	ShareResultRunnable(TryingClotheDetailActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
