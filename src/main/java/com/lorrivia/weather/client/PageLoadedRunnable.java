/*
 * Runs on the UI thread with a page a worker has already read. offset is the index in items where
 * that page starts, and it is passed on to the thumbnail thread.
 */
package com.lorrivia.weather.client;

import android.view.View;

import java.util.ArrayList;

/**
 * Appends one more page to the grid, allows the next page to load and decodes the new page's
 * thumbnails on a worker thread.
 */
class PageLoadedRunnable implements Runnable {
	final TryingClothesActivity activity;
	private final ArrayList pageItems;
	private final int offset;

	PageLoadedRunnable(TryingClothesActivity activity, ArrayList pageItems, int offset) {
		this.activity = activity;
		this.pageItems = pageItems;
		this.offset = offset;
	}

	@Override
	public void run() {
		// The adapter holds the same list, so appending here is enough for it to see the rows.
		activity.items.addAll(pageItems);
		activity.adapter.notifyDataSetChanged();
		activity.loadingBar.setVisibility(View.GONE);
		// Cleared only after the rows are in, so a scroll to the end during the append does not
		// start a second load of the same page.
		activity.loadingMore = false;
		new PageThumbnailThread(activity, offset).start();
	}
}
