/*
 * Runs after TrouserAppendRunnable regroups trouserRows. It loads 4 rows of bitmaps from position
 * / 3 (30 gives 10), then clears trouserLoading.
 */
package com.lorrivia.weather.client;

class TrouserSortThread extends Thread {
  final TrouserAppendRunnable owner;
  private final int position;

  TrouserSortThread(TrouserAppendRunnable trouserAppendRunnable, int position) {
    owner = trouserAppendRunnable;
    this.position = position;
  }

  public void run() {
    owner.activity.loadImagesInRange(owner.activity.trouserRows, position / 3, 4);
    owner.activity.trouserLoading = false;
  }
}
