/*
 * Runs on the UI thread after the first page is read. It shows the grid with its adapter and,
 * depending on the list's size, either shows or hides the empty-state button.
 */
package com.lorrivia.weather.client;

import android.view.View;

/**
 * Attaches the adapter built by loadFirstPage, hides the loading bar and shows the empty-state
 * button only when there is no try-on.
 */
class AdapterReadyRunnable implements Runnable {
	final TryingClothesActivity activity;

	AdapterReadyRunnable(TryingClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.picGrid.setAdapter(activity.adapter);
		activity.loadingBar.setVisibility(View.GONE);
		// findTry gives null, not an empty list, when no row matches.
		if (activity.items == null || activity.items.size() == 0) {
			activity.findViewById(R.id.trys_no_content_bt).setVisibility(View.VISIBLE);
		} else {
			// Hidden here as well, because the screen reloads on resume; a button shown by an
			// earlier empty load must go once rows exist.
			activity.findViewById(R.id.trys_no_content_bt).setVisibility(View.GONE);
		}
	}
}
