/*
 * Posted from the thumbnail worker after each decode, because notifyDataSetChanged must run on the
 * UI thread.
 */
package com.lorrivia.weather.client;

/**
 * Redraws the grid after one more thumbnail was decoded.
 */
class ThumbnailUpdateRunnable implements Runnable {
	final TryingClothesActivity activity;

	ThumbnailUpdateRunnable(TryingClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.adapter.notifyDataSetChanged();
	}
}
