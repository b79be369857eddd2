/*
 * UI-thread step that notifies the other adapter. There is no null check here, so otherAdapter
 * must be set before OtherImageLoadThread posts this step.
 */
package com.lorrivia.weather.client;

class OtherNotifyRunnable implements Runnable {
    final OtherImageLoadThread owner;

    OtherNotifyRunnable(OtherImageLoadThread otherImageLoadThread) {
        this.owner = otherImageLoadThread;
    }

    public void run() {
        this.owner.owner.activity.otherAdapter.notifyDataSetChanged();
    }
}
