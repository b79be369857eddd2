/*
 * UI-thread step posted after SkirtImageLoadThread has processed every item. It sets the skirt
 * tab's empty alert from skirtClothes and relies on findViewById finding the alert view, since
 * there is no null check here.
 */
package com.lorrivia.weather.client;

import android.view.View;

class SkirtEmptyAlertRunnable implements Runnable {
    final SkirtImageLoadThread owner;

    SkirtEmptyAlertRunnable(SkirtImageLoadThread skirtImageLoadThread) {
        this.owner = skirtImageLoadThread;
    }

    public void run() {
        // A null or empty list shows the alert, otherwise it is hidden.
        if (this.owner.owner.activity.skirtClothes == null || this.owner.owner.activity.skirtClothes.size() <= 0) {
            this.owner.owner.activity.findViewById(R.id.skirt_emuty_alert).setVisibility(View.VISIBLE);
        } else {
            this.owner.owner.activity.findViewById(R.id.skirt_emuty_alert).setVisibility(View.GONE);
        }
    }
}
