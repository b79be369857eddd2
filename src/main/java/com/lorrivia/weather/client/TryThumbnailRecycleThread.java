/*
 * Calls recycleThumbnails on a background thread for the activity's items and the cached visible
 * window; it is started alongside the thumbnail load thread.
 */
package com.lorrivia.weather.client;

class TryThumbnailRecycleThread extends Thread {
	final TryScrollListener listener;

	TryThumbnailRecycleThread(TryScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Reads the listener's fields when it runs, so it uses the latest scroll position.
		listener.activity.recycleThumbnails(listener.activity.items, listener.firstVisible, listener.visibleCount);
	}
}
