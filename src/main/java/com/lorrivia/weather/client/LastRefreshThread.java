package com.lorrivia.weather.client;

/**
 * Tab 3 switch: frees the skirt bitmaps near skirtLastVisible, reloads visibleRowCount other rows,
 * then notifies on the UI thread.
 */
class LastRefreshThread extends Thread {
    final PageChangeListener owner;

    LastRefreshThread(PageChangeListener pageChangeListener) {
        this.owner = pageChangeListener;
    }

    public void run() {
        if (this.owner.activity.skirtRows != null) {
            this.owner.activity.recycleImagesInRange(this.owner.activity.skirtRows, this.owner.activity.skirtLastVisible, this.owner.activity.visibleRowCount);
        }
        if (this.owner.activity.otherRows != null) {
            this.owner.activity.loadImagesInRange(this.owner.activity.otherRows, this.owner.activity.otherLastVisible, this.owner.activity.visibleRowCount);
        }
        this.owner.activity.runOnUiThread(new LastNotifyRunnable(this));
    }
}
