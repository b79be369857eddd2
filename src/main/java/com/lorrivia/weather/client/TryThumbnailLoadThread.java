/*
 * Calls loadThumbnails on a background thread with the activity's items and the listener's cached
 * visible window; it is started when scrolling goes idle.
 */
package com.lorrivia.weather.client;

class TryThumbnailLoadThread extends Thread {
	final TryScrollListener listener;

	TryThumbnailLoadThread(TryScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Reads the listener's fields when it runs, so it uses the latest scroll position.
		listener.activity.loadThumbnails(listener.activity.items, listener.firstVisible, listener.visibleCount);
	}
}
