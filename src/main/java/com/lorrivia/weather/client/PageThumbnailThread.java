/*
 * With offset 30, decodes rows 30 to 44 of items; loadThumbnails does the work here, off the UI
 * thread.
 */
package com.lorrivia.weather.client;

/**
 * Decodes the thumbnails of one appended page, the 15 rows from offset on.
 */
class PageThumbnailThread extends Thread {
	final TryingClothesActivity activity;
	private final int offset;

	PageThumbnailThread(TryingClothesActivity activity, int offset) {
		this.activity = activity;
		this.offset = offset;
	}

	@Override
	public void run() {
		activity.loadThumbnails(activity.items, offset, 15);
	}
}
