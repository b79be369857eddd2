/*
 * UI-thread task that sets the skirt list's footer to GONE, so it takes no layout space; it
 * changes a view and needs the UI thread.
 */
package com.lorrivia.weather.client;

import android.view.View;

class HideSkirtLoadingRunnable implements Runnable {
  final ClothesActivity activity;

  HideSkirtLoadingRunnable(ClothesActivity clothesActivity) {
    activity = clothesActivity;
  }

  public void run() {
    activity.skirtFooter.setVisibility(View.GONE);
  }
}
