/*
 * Remembers the grid's visible window from onScroll and acts when the scroll state changes. Going
 * idle resumes loading and starts the thumbnail threads. Touch scrolling pauses loading. Any state
 * change while the last cell is in view requests the next page.
 */
package com.lorrivia.weather.client;

import android.widget.AbsListView;

/**
 * Caches the visible window for the thumbnail threads and asks for the next page when a scroll
 * reaches the end of the grid.
 */
class TryScrollListener implements AbsListView.OnScrollListener {
	final TryingClothesActivity activity;
	/**
	 * Written on the UI thread by onScroll and read later by the thumbnail threads, at whatever
	 * moment they run.
	 */
	int firstVisible = 0;
	int visibleCount = 0;

	TryScrollListener(TryingClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisible = firstVisibleItem;
		this.visibleCount = visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// On idle, loading resumes and separate threads decode the visible thumbnails and release
		// the others.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			activity.loading = true;
			if (activity.items != null) {
				// Only once items exist; before the first page there is nothing to decode or
				// release.
				new TryThumbnailLoadThread(this).start();
				new TryThumbnailRecycleThread(this).start();
			}
		}
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			// A fling changes neither flag; only idle and touch scrolling are handled.
			activity.loading = false;
		}
		// The last cell is in view: one page more, one request at a time.
		if (activity.items != null && firstVisible + visibleCount >= activity.items.size() && !activity.loadingMore) {
			// For example, with first visible 12, 8 visible and 20 items, 12 + 8 >= 20, so the
			// request is made. page is raised first, and the new value goes to the thread by
			// value.
			activity.loadingMore = true;
			activity.page++;
			new TryPageLoadThread(activity, activity.page).start();
		}
	}
}
