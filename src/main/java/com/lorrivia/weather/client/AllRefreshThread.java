/*
 * Background work for selecting page 1, started by PageChangeListener. It changes the activity's
 * row lists off the UI thread, and only then posts AllRefreshRunnable, because adapter
 * notifications must happen on the UI thread.
 */
package com.lorrivia.weather.client;

/**
 * Tab 1 switch: frees the top and skirt bitmaps near their last visible rows, then reloads
 * visibleRowCount trouser rows.
 */
class AllRefreshThread extends Thread {
    final PageChangeListener owner;

    AllRefreshThread(PageChangeListener pageChangeListener) {
        this.owner = pageChangeListener;
    }

    public void run() {
        // Each row list is skipped when it is null, so the thread can run before every tab has
        // loaded.
        if (this.owner.activity.topRows != null) {
            this.owner.activity.recycleImagesInRange(this.owner.activity.topRows, this.owner.activity.topLastVisible, this.owner.activity.visibleRowCount);
        }
        if (this.owner.activity.skirtRows != null) {
            this.owner.activity.recycleImagesInRange(this.owner.activity.skirtRows, this.owner.activity.skirtLastVisible, this.owner.activity.visibleRowCount);
        }
        if (this.owner.activity.trouserRows != null) {
            this.owner.activity.loadImagesInRange(this.owner.activity.trouserRows, this.owner.activity.trouserLastVisible, this.owner.activity.visibleRowCount);
        }
        // This is posted after both frees and the load return, so the adapters redraw with the
        // final bitmap state.
        this.owner.activity.runOnUiThread(new AllRefreshRunnable(this));
    }
}
