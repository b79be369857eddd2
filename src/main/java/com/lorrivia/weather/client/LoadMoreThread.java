/*
 * Calls loadSkirtPage for the page number LoadMoreClickListener has just incremented, keeping the
 * load off the UI thread.
 */
package com.lorrivia.weather.client;

class LoadMoreThread extends Thread {
    final LoadMoreClickListener owner;

    LoadMoreThread(LoadMoreClickListener loadMoreClickListener) {
        owner = loadMoreClickListener;
    }

    public void run() {
        owner.activity.loadSkirtPage(owner.activity.skirtPage);
    }
}
