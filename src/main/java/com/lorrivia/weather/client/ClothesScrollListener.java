/*
 * Tracks the list's visible window and pauses thumbnail loading while a finger drags. When
 * scrolling stops, it starts one thread to load visible thumbnails and one to recycle the others.
 * It also clicks the footer once the last rows come into view.
 */
package com.lorrivia.weather.client;

import android.widget.AbsListView;

class ClothesScrollListener implements AbsListView.OnScrollListener{
	
	final ClothesActivity activity;
	int firstVisible = 0;
	int visibleCount = 0;
	ClothesScrollListener(ClothesActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		this.firstVisible = firstVisibleItem;
		this.visibleCount = visibleItemCount;
		activity.trouserLastVisible = firstVisible;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			activity.keepLoading = true;
			if(activity.trouserClothes != null)
			{
				new LoadVisibleThumbsThread(this).start();
				new RecycleThumbsThread(this).start();
			}
		}
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
		{
			activity.keepLoading = false;
		}
		// last one
		if(firstVisible+visibleCount == (activity.trouserRows.size()+1))
		{
			// The +1 counts one row beyond trouserRows, which is the footer clicked here. This
			// check runs on every scroll state change, not only on idle.
			activity.trouserFooter.performClick();
		}
	}
}
