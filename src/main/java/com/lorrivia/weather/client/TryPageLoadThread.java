/*
 * Runs the activity's loadPage for one page number on a new thread; TryScrollListener starts one
 * for each page it requests.
 */
package com.lorrivia.weather.client;

/**
 * Reads one page of try-ons off the UI thread.
 */
class TryPageLoadThread extends Thread {
	final TryingClothesActivity activity;
	private final int pageNum;

	TryPageLoadThread(TryingClothesActivity activity, int pageNum) {
		this.activity = activity;
		this.pageNum = pageNum;
	}

	@Override
	public void run() {
		activity.loadPage(pageNum);
	}
}
