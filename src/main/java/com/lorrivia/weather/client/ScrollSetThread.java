/*
 * Frees skirt row bitmaps outside ListScrollListener's last window. It runs alongside
 * ScrollLoadThread, with no order between them.
 */
package com.lorrivia.weather.client;

class ScrollSetThread extends Thread {
    final ListScrollListener owner;

    ScrollSetThread(ListScrollListener listScrollListener) {
        owner = listScrollListener;
    }

    public void run() {
        owner.activity.recycleImagesOutsideRange(owner.activity.skirtRows, owner.firstVisibleItem, owner.visibleItemCount);
    }
}
