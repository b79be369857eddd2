/*
 * Posted to the UI thread when a page read returns no rows. It hides the loading bar and shows a
 * toast, leaving the grid and the loadingMore flag as they are.
 */
package com.lorrivia.weather.client;

import android.view.View;
import android.widget.Toast;

/**
 * No row after the last page. loadingMore stays set, so scrolling to the end asks no more
 * until onResume reloads from page 1.
 */
class NoMorePageRunnable implements Runnable {
	final TryingClothesActivity activity;

	NoMorePageRunnable(TryingClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingBar.setVisibility(View.GONE);
		Toast.makeText(activity, "已经没有更多了", Toast.LENGTH_SHORT).show();
	}
}
