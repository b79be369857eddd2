/*
 * UI-thread task that sets the other list's footer to GONE, so it takes no layout space; it
 * changes a view, so it must run on the UI thread.
 */
package com.lorrivia.weather.client;

import android.view.View;

class HideOtherLoadingRunnable implements Runnable {
    final ClothesActivity activity;

    HideOtherLoadingRunnable(ClothesActivity clothesActivity) {
        activity = clothesActivity;
    }

    public void run() {
        activity.otherFooter.setVisibility(View.GONE);
    }
}
