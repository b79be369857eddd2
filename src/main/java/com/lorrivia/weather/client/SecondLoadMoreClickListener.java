package com.lorrivia.weather.client;

import android.view.View;

class SecondLoadMoreClickListener implements View.OnClickListener {
  final ClothesActivity activity;

  SecondLoadMoreClickListener(ClothesActivity clothesActivity) {
    activity = clothesActivity;
  }

  public void onClick(View view) {
    // otherLoaded is the busy flag, and OtherSortThread clears it, so clicks during a load are
    // ignored.
    if (activity.otherLoaded == false) {
      activity.otherLoaded = true;
      activity.otherPage++;
      activity.otherFooterProgress.setVisibility(View.VISIBLE);
      new SecondLoadMoreThread(this).start();
    }
  }
}
