package com.lorrivia.weather.client;

class SkirtEmptyAlertRunnable implements Runnable {
    final SkirtImageLoadThread owner;

    SkirtEmptyAlertRunnable(SkirtImageLoadThread skirtImageLoadThread) {
        this.owner = skirtImageLoadThread;
    }

    public void run() {
        // A null or empty list shows the alert (0 is View.VISIBLE), otherwise it is hidden (8 is
        // View.GONE).
        if (this.owner.owner.activity.skirtClothes == null || this.owner.owner.activity.skirtClothes.size() <= 0) {
            this.owner.owner.activity.findViewById(R.id.skirt_emuty_alert).setVisibility(0);
        } else {
            this.owner.owner.activity.findViewById(R.id.skirt_emuty_alert).setVisibility(8);
        }
    }
}
