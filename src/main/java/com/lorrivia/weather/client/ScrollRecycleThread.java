/*
 * Background thread that asks the activity to recycle images of topRows outside the range given by
 * the listener's firstVisible and visibleCount, read when run executes.
 */
package com.lorrivia.weather.client;

class ScrollRecycleThread extends Thread {

	ScrollRecycleThread(ClothesScrollListener2 clothesscrolllistener2) {
		super();
		scrollListener = clothesscrolllistener2;
	}

	public void run() {
		scrollListener.activity.recycleImagesOutsideRange(
				scrollListener.activity.topRows, scrollListener.firstVisible,
				scrollListener.visibleCount);
	}

	final ClothesScrollListener2 scrollListener;
}
