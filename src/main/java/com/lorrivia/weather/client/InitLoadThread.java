/*
 * First load for the top list, run off the UI thread. It stores ClothesDao's count for topQuery in
 * topLoadedCount, loads the top clothes, then loads bitmaps for 4 rows starting at row 0.
 */
package com.lorrivia.weather.client;

import com.lorrivia.weather.image.ClothesDao;

class InitLoadThread extends Thread {
  final ClothesActivity activity;

  InitLoadThread(ClothesActivity clothesActivity) {
    activity = clothesActivity;
  }

  public void run() {
    activity.topLoadedCount = ClothesDao.getInstance(activity).countShangyi(activity.topQuery);
    activity.loadTopClothes(activity.topQuery);
    activity.loadImagesInRange(activity.topRows, 0, 4);
  }
}
