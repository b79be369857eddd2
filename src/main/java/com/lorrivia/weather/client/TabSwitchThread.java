/*
 * Work for page 0, started by PageChangeListener. It frees trouser bitmaps near trouserLastVisible
 * and loads top bitmaps from topLastVisible, both for visibleRowCount rows, skipping any null row
 * list. It then posts TabUpdateRunnable so the adapters are notified on the UI thread.
 */
package com.lorrivia.weather.client;

class TabSwitchThread extends Thread {
    final PageChangeListener owner;

    TabSwitchThread(PageChangeListener pageChangeListener) {
        this.owner = pageChangeListener;
    }

    public void run() {
        if (this.owner.activity.trouserRows != null) {
            this.owner.activity.recycleImagesInRange(this.owner.activity.trouserRows, this.owner.activity.trouserLastVisible, this.owner.activity.visibleRowCount);
        }
        if (this.owner.activity.topRows != null) {
            this.owner.activity.loadImagesInRange(this.owner.activity.topRows, this.owner.activity.topLastVisible, this.owner.activity.visibleRowCount);
        }
        this.owner.activity.runOnUiThread(new TabUpdateRunnable(this));
    }
}
