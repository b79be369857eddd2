/*
 * Click handler that passes moreButton to showMenuPopup on ClothesActivity, whichever view was
 * clicked.
 */
package com.lorrivia.weather.client;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
  final ClothesActivity activity;

  ReloadClickListener(ClothesActivity clothesActivity) {
    activity = clothesActivity;
  }

  public void onClick(View view) {
    activity.showMenuPopup(activity.moreButton);
  }
}
