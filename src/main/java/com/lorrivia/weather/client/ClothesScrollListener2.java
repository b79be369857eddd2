/*
 * Tracks the visible range of the top clothes list. When scrolling stops, it starts two threads:
 * one loads images inside that range and the other recycles images outside it. onScroll stores the
 * range both in this listener and on the activity. onScrollStateChanged sets the activity's
 * keepLoading flag and clicks the footer once the list is scrolled to its end.
 */
package com.lorrivia.weather.client;

import android.widget.AbsListView;

class ClothesScrollListener2 implements
		android.widget.AbsListView.OnScrollListener {

	ClothesScrollListener2(ClothesActivity clothesactivity) {
		super();
		activity = clothesactivity;
		firstVisible = 0;
		visibleCount = 0;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		firstVisible = firstVisibleItem;
		visibleCount = visibleItemCount;
		activity.topLastVisible = firstVisibleItem;
		activity.visibleRowCount = visibleItemCount;
	}

	public void onScrollStateChanged(AbsListView view, int state) {
		// Both threads read the range stored by the last onScroll.
		if (state == SCROLL_STATE_IDLE) {
			activity.keepLoading = true;
			// The threads start only after the activity has topClothes.
			if (null != activity.topClothes) {
				(new ScrollLoadThread2(this)).start();
				(new ScrollRecycleThread(this)).start();
			}
		}
		if (state == SCROLL_STATE_TOUCH_SCROLL)
			activity.keepLoading = false;
		// The +1 counts one row beyond topRows. For example, with 20 rows, first visible 15 and 6
		// visible, the sum is 21, so the footer is clicked and the next page loads.
		if (firstVisible + visibleCount == activity.topRows.size() + 1)
			activity.topFooter.performClick();
	}

	final ClothesActivity activity;
	int firstVisible;
	int visibleCount;
}
