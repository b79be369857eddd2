/*
 * Calls loadOtherPage for the page number SecondLoadMoreClickListener has just incremented,
 * keeping the load off the UI thread.
 */
package com.lorrivia.weather.client;

class SecondLoadMoreThread extends Thread {
    final SecondLoadMoreClickListener owner;

    SecondLoadMoreThread(SecondLoadMoreClickListener secondLoadMoreClickListener) {
        owner = secondLoadMoreClickListener;
    }

    public void run() {
        owner.activity.loadOtherPage(owner.activity.otherPage);
    }
}
