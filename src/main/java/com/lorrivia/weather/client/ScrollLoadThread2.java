/*
 * Background thread that asks the activity to load images for topRows within the range given by
 * the listener's firstVisible and visibleCount, read when run executes.
 */
package com.lorrivia.weather.client;

class ScrollLoadThread2 extends Thread {

	ScrollLoadThread2(ClothesScrollListener2 clothesscrolllistener2) {
		super();
		scrollListener = clothesscrolllistener2;
	}

	public void run() {
		scrollListener.activity.loadImagesInRange(
				scrollListener.activity.topRows, scrollListener.firstVisible,
				scrollListener.visibleCount);
	}

	final ClothesScrollListener2 scrollListener;
}
