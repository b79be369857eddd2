/*
 * Calls the same loadFirstPage as TryingLoadThread on a background thread; only the lifecycle
 * moment that starts it differs.
 */
package com.lorrivia.weather.client;

/**
 * Reload from page 1 after a try-on was added or deleted, started from onResume.
 */
class TryingReloadThread extends Thread {
	final TryingClothesActivity activity;

	TryingReloadThread(TryingClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadFirstPage();
	}
}
