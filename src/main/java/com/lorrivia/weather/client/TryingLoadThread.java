/*
 * Calls loadFirstPage on a background thread, so reading the grid's first page does not block the
 * UI thread.
 */
package com.lorrivia.weather.client;

/**
 * First load of the grid, started from onCreate.
 */
class TryingLoadThread extends Thread {
	final TryingClothesActivity activity;

	TryingLoadThread(TryingClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadFirstPage();
	}
}
