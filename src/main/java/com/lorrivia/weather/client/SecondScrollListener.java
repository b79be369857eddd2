/*
 * Scroll listener for the other list. onScroll stores the visible window and otherLastVisible.
 * When scrolling stops, it starts threads that load bitmaps in that window and free bitmaps
 * outside it, and it may click the footer to load more. Dragging sets keepLoading false.
 */
package com.lorrivia.weather.client;

import android.widget.AbsListView;

class SecondScrollListener implements AbsListView.OnScrollListener {
    final ClothesActivity activity;
    /**
     * This is the window from the latest onScroll. SecondScrollLoadThread and
     * SecondScrollSetThread read it when they run.
     */
    int firstVisibleItem;

    int visibleItemCount;

    SecondScrollListener(ClothesActivity clothesActivity) {
        activity = clothesActivity;
        firstVisibleItem = 0;
        visibleItemCount = 0;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        activity.otherLastVisible = firstVisibleItem;
    }

    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.keepLoading = true;
            if (activity.otherClothes != null) {
                new SecondScrollLoadThread(this).start();
                new SecondScrollSetThread(this).start();
            }
            // Unlike the skirt listener, this footer check runs only when the list is idle. The +1
            // counts the footer: 8 rows give 9 items, so a first visible item of 5 with 4 visible
            // triggers a load.
            if (firstVisibleItem + visibleItemCount == activity.otherRows.size() + 1) {
                activity.otherFooter.performClick();
            }
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            activity.keepLoading = false;
        }
    }

}
