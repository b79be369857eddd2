package com.lorrivia.weather.client;

import android.view.View;

class SecondLoadMoreClickListener implements View.OnClickListener {
  final ClothesActivity activity;

  SecondLoadMoreClickListener(ClothesActivity clothesActivity) {
    activity = clothesActivity;
  }

  public void onClick(View view) {
    // otherLoading is the busy flag, and OtherSortThread clears it, so clicks during a load are
    // ignored.
    if (activity.otherLoading == false) {
      activity.otherLoading = true;
      activity.otherPage++;
      activity.otherFooterProgress.setVisibility(View.VISIBLE);
      new SecondLoadMoreThread(this).start();
    }
  }
}
