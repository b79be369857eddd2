package com.lorrivia.weather.client;

class OtherEmptyAlertRunnable implements Runnable {
  final OtherImageLoadThread owner;

  OtherEmptyAlertRunnable(OtherImageLoadThread otherImageLoadThread) {
    this.owner = otherImageLoadThread;
  }

  public void run() {
    // A null or empty list shows the alert (0 is View.VISIBLE), otherwise it is hidden (8 is
    // View.GONE).
    if (this.owner.owner.activity.otherClothes == null || this.owner.owner.activity.otherClothes.size() <= 0) {
      this.owner.owner.activity.findViewById(R.id.other_emuty_alert).setVisibility(0);
    } else {
      this.owner.owner.activity.findViewById(R.id.other_emuty_alert).setVisibility(8);
    }
  }
}
