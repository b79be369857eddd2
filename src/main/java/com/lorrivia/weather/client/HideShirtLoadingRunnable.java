/*
 * UI-thread task that sets the top list's footer to GONE, so it takes no layout space; it changes
 * a view and needs the UI thread.
 */
package com.lorrivia.weather.client;

import android.view.View;

class HideShirtLoadingRunnable implements Runnable {
  final ClothesActivity activity;

  HideShirtLoadingRunnable(ClothesActivity clothesActivity) {
    activity = clothesActivity;
  }

  public void run() {
    activity.topFooter.setVisibility(View.GONE);
  }
}
