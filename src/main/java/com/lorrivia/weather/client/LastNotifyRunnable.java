/*
 * UI-thread step posted by LastRefreshThread after the page 3 switch. It notifies the other and
 * skirt adapters and skips any that are null, so the freed and reloaded bitmaps are redrawn.
 */
package com.lorrivia.weather.client;

class LastNotifyRunnable implements Runnable {
    final LastRefreshThread owner;

    LastNotifyRunnable(LastRefreshThread lastRefreshThread) {
        this.owner = lastRefreshThread;
    }

    public void run() {
        if (this.owner.owner.activity.otherAdapter != null) {
            this.owner.owner.activity.otherAdapter.notifyDataSetChanged();
        }
        if (this.owner.owner.activity.skirtAdapter != null) {
            this.owner.owner.activity.skirtAdapter.notifyDataSetChanged();
        }
    }
}
