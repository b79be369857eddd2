/*
 * Loads skirt row bitmaps for ListScrollListener's window. It reads that window when the thread
 * runs, not when the thread is started.
 */
package com.lorrivia.weather.client;

class ScrollLoadThread extends Thread {
    final ListScrollListener owner;

    ScrollLoadThread(ListScrollListener listScrollListener) {
        owner = listScrollListener;
    }

    public void run() {
        owner.activity.loadImagesInRange(owner.activity.skirtRows, owner.firstVisibleItem, owner.visibleItemCount);
    }
}
