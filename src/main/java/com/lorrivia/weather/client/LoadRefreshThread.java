/*
 * Runs the activity's startCrop with pictureChanged and "cutpic" away from the UI thread, then
 * posts HideLoadingRunnable to hide the loading view.
 */
package com.lorrivia.weather.client;

class LoadRefreshThread extends Thread {
	final LoadRefreshClickListener loadListener;

	LoadRefreshThread(LoadRefreshClickListener loadListener) {
		super();
		this.loadListener = loadListener;
	}

	@Override
	public void run() {
		loadListener.activity.startCrop(loadListener.activity.pictureChanged, "cutpic");
		loadListener.activity.runOnUiThread(new HideLoadingRunnable(this));
	}

}
