/*
 * UI-thread step posted by TabSwitchThread. It notifies the top and trouser adapters, skipping any
 * that are null, so the freed and reloaded bitmaps are redrawn.
 */
package com.lorrivia.weather.client;

class TabUpdateRunnable implements Runnable {
    final TabSwitchThread owner;

    TabUpdateRunnable(TabSwitchThread tabSwitchThread) {
        this.owner = tabSwitchThread;
    }

    public void run() {
        if (this.owner.owner.activity.topAdapter != null) {
            this.owner.owner.activity.topAdapter.notifyDataSetChanged();
        }
        if (this.owner.owner.activity.trouserAdapter != null) {
            this.owner.owner.activity.trouserAdapter.notifyDataSetChanged();
        }
    }
}
