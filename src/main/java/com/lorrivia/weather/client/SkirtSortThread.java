/*
 * Runs after SkirtAppendRunnable regroups skirtRows. It loads 4 rows of bitmaps from position / 3
 * (30 gives 10), then clears the skirtLoading busy flag.
 */
package com.lorrivia.weather.client;

class SkirtSortThread extends Thread {
  final SkirtAppendRunnable owner;
  private final int position;

  SkirtSortThread(SkirtAppendRunnable skirtAppendRunnable, int position) {
    owner = skirtAppendRunnable;
    this.position = position;
  }

  public void run() {
    owner.activity.loadImagesInRange(owner.activity.skirtRows, position / 3, 4);
    owner.activity.skirtLoading = false;
  }
}
