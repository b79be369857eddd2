/*
 * UI-thread step posted after TrouserImageLoadThread has processed every item. It sets the trouser
 * tab's empty alert from trouserClothes and relies on findViewById finding the alert view, as it
 * has no null check.
 */
package com.lorrivia.weather.client;

import android.view.View;

class TrouserEmptyAlertRunnable implements Runnable {
    final TrouserImageLoadThread owner;

    TrouserEmptyAlertRunnable(TrouserImageLoadThread trouserImageLoadThread) {
        this.owner = trouserImageLoadThread;
    }

    public void run() {
        // A null or empty list shows the alert, otherwise it is hidden.
        if (this.owner.owner.activity.trouserClothes == null || this.owner.owner.activity.trouserClothes.size() <= 0) {
            this.owner.owner.activity.findViewById(R.id.trouser_emuty_alert).setVisibility(View.VISIBLE);
        } else {
            this.owner.owner.activity.findViewById(R.id.trouser_emuty_alert).setVisibility(View.GONE);
        }
    }
}
