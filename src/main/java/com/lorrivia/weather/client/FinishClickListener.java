/*
 * Click handler that calls finish on the ChangeBackgroundActivity it was built with, closing that
 * screen whichever view is clicked.
 */
package com.lorrivia.weather.client;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
  final ChangeBackgroundActivity activity;

  FinishClickListener(ChangeBackgroundActivity changeBackgroundActivity) {
    activity = changeBackgroundActivity;
  }

  public void onClick(View view) {
    activity.finish();
  }
}
