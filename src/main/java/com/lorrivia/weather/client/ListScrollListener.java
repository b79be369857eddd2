/*
 * Scroll listener for the skirt list. onScroll records the visible window and the skirt tab's last
 * visible row. When scrolling stops, onScrollStateChanged starts two threads: one loads bitmaps
 * for that window and the other frees bitmaps outside it. keepLoading is set false while a finger
 * drags the list and true when it comes to rest.
 */
package com.lorrivia.weather.client;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final ClothesActivity activity;
    /**
     * This is the window from the latest onScroll. ScrollLoadThread and ScrollSetThread read it
     * when they run.
     */
    int firstVisibleItem;

    int visibleItemCount;

    ListScrollListener(ClothesActivity clothesActivity) {
        activity = clothesActivity;
        firstVisibleItem = 0;
        visibleItemCount = 0;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        activity.skirtLastVisible = firstVisibleItem;
    }

    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.keepLoading = true;
            // Both threads start together with no order between them, and only once skirtClothes
            // exists.
            if (activity.skirtClothes != null) {
               new ScrollLoadThread(this).start();
               new ScrollSetThread(this).start();
            }
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            activity.keepLoading = false;
        }
        // The +1 counts the footer row. For example, 10 rows plus the footer make 11 items, so a
        // first visible item of 7 with 4 visible gives 11, and the footer is clicked to load more.
        // This check runs on every state change, not only when the list is idle.
        if (firstVisibleItem + visibleItemCount == activity.skirtRows.size() + 1) {
            activity.skirtFooter.performClick();
        }
    }
}
