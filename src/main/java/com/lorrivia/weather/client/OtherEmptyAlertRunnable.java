/*
 * UI-thread step posted after OtherImageLoadThread has processed every item. It sets the other
 * tab's empty alert from the current otherClothes, and it relies on findViewById finding that
 * view.
 */
package com.lorrivia.weather.client;

import android.view.View;

class OtherEmptyAlertRunnable implements Runnable {
  final OtherImageLoadThread owner;

  OtherEmptyAlertRunnable(OtherImageLoadThread otherImageLoadThread) {
    this.owner = otherImageLoadThread;
  }

  public void run() {
    // A null or empty list shows the alert, otherwise it is hidden.
    if (this.owner.owner.activity.otherClothes == null || this.owner.owner.activity.otherClothes.size() <= 0) {
      this.owner.owner.activity.findViewById(R.id.other_emuty_alert).setVisibility(View.VISIBLE);
    } else {
      this.owner.owner.activity.findViewById(R.id.other_emuty_alert).setVisibility(View.GONE);
    }
  }
}
