/*
 * Pull-to-refresh handler: whichever ListRefreshView fires it, it calls startOtherTimeout on
 * ClothesActivity and does not use the view passed in.
 */
package com.lorrivia.weather.client;

import com.lorrivia.weather.client.myview.ListRefreshView;
import com.lorrivia.weather.client.myview.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
  final ClothesActivity activity;

  RefreshListener(ClothesActivity clothesActivity) {
    activity = clothesActivity;
  }

  @Override
  public void onRefresh(ListRefreshView listRefreshView) {
    activity.startOtherTimeout();
  }
}
