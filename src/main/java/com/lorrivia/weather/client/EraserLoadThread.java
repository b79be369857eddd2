/*
 * Background thread that runs the activity's loadPicture away from the UI thread.
 */
package com.lorrivia.weather.client;

class EraserLoadThread extends Thread {
	final EraserPicActivity activity;

	EraserLoadThread(EraserPicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadPicture();
	}

}
