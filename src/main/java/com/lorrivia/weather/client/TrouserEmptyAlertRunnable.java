package com.lorrivia.weather.client;

class TrouserEmptyAlertRunnable implements Runnable {
    final TrouserImageLoadThread owner;

    TrouserEmptyAlertRunnable(TrouserImageLoadThread trouserImageLoadThread) {
        this.owner = trouserImageLoadThread;
    }

    public void run() {
        // A null or empty list shows the alert (0 is View.VISIBLE), otherwise it is hidden (8 is
        // View.GONE).
        if (this.owner.owner.activity.trouserClothes == null || this.owner.owner.activity.trouserClothes.size() <= 0) {
            this.owner.owner.activity.findViewById(R.id.trouser_emuty_alert).setVisibility(0);
        } else {
            this.owner.owner.activity.findViewById(R.id.trouser_emuty_alert).setVisibility(8);
        }
    }
}
