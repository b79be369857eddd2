/*
 * UI-thread step posted by ShirtSkirtRefreshThread after the page 2 switch. It notifies the skirt,
 * trouser and other adapters and skips null ones, so the freed and reloaded bitmaps are redrawn.
 */
package com.lorrivia.weather.client;

class ShirtSkirtNotifyRunnable implements Runnable {
    final ShirtSkirtRefreshThread owner;

    ShirtSkirtNotifyRunnable(ShirtSkirtRefreshThread shirtSkirtRefreshThread) {
        this.owner = shirtSkirtRefreshThread;
    }

    public void run() {
        if (this.owner.owner.activity.skirtAdapter != null) {
            this.owner.owner.activity.skirtAdapter.notifyDataSetChanged();
        }
        if (this.owner.owner.activity.trouserAdapter != null) {
            this.owner.owner.activity.trouserAdapter.notifyDataSetChanged();
        }
        if (this.owner.owner.activity.otherAdapter != null) {
            this.owner.owner.activity.otherAdapter.notifyDataSetChanged();
        }
    }
}
