/*
 * Started by PageChangeListener on page 2. The two frees and the load run one after another off
 * the UI thread, and each is skipped when its row list is null. The adapter notifications are then
 * posted as ShirtSkirtNotifyRunnable, because views may only change on the UI thread.
 */
package com.lorrivia.weather.client;

/**
 * Tab 2 switch: frees the trouser and other bitmaps near their last visible rows, then reloads
 * visibleRowCount skirt rows.
 */
class ShirtSkirtRefreshThread extends Thread {
    final PageChangeListener owner;

    ShirtSkirtRefreshThread(PageChangeListener pageChangeListener) {
        this.owner = pageChangeListener;
    }

    public void run() {
        if (this.owner.activity.trouserRows != null) {
            this.owner.activity.recycleImagesInRange(this.owner.activity.trouserRows, this.owner.activity.trouserLastVisible, this.owner.activity.visibleRowCount);
        }
        if (this.owner.activity.otherRows != null) {
            this.owner.activity.recycleImagesInRange(this.owner.activity.otherRows, this.owner.activity.otherLastVisible, this.owner.activity.visibleRowCount);
        }
        if (this.owner.activity.skirtRows != null) {
            this.owner.activity.loadImagesInRange(this.owner.activity.skirtRows, this.owner.activity.skirtLastVisible, this.owner.activity.visibleRowCount);
        }
        // This is posted only after all three row operations return, so the redraw sees their
        // final state.
        this.owner.activity.runOnUiThread(new ShirtSkirtNotifyRunnable(this));
    }
}
