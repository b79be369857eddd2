/*
 * UI-thread task that sets the trouser list's footer to GONE, so it takes no layout space; it
 * changes a view, so it must run on the UI thread.
 */
package com.lorrivia.weather.client;

import android.view.View;

class HideTrouserLoadingRunnable implements Runnable {
    final ClothesActivity activity;

    HideTrouserLoadingRunnable(ClothesActivity clothesActivity) {
        activity = clothesActivity;
    }

    public void run() {
        activity.trouserFooter.setVisibility(View.GONE);
    }
}
