/*
 * UI-thread step that notifies the trouser adapter. It has no null check, so trouserAdapter must
 * be set before TrouserImageLoadThread posts it.
 */
package com.lorrivia.weather.client;

class TrouserNotifyRunnable implements Runnable {
    final TrouserImageLoadThread owner;

    TrouserNotifyRunnable(TrouserImageLoadThread trouserImageLoadThread) {
        this.owner = trouserImageLoadThread;
    }

    public void run() {
        this.owner.owner.activity.trouserAdapter.notifyDataSetChanged();
    }
}
