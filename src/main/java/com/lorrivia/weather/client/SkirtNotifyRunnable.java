/*
 * UI-thread step that notifies the skirt adapter. It has no null check, so skirtAdapter must exist
 * before SkirtImageLoadThread posts it.
 */
package com.lorrivia.weather.client;

class SkirtNotifyRunnable implements Runnable {
    final SkirtImageLoadThread owner;

    SkirtNotifyRunnable(SkirtImageLoadThread skirtImageLoadThread) {
        this.owner = skirtImageLoadThread;
    }

    public void run() {
        this.owner.owner.activity.skirtAdapter.notifyDataSetChanged();
    }
}
