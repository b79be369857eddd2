/*
 * Loads other row bitmaps for SecondScrollListener's window, reading that window when the thread
 * runs rather than when it is started.
 */
package com.lorrivia.weather.client;

class SecondScrollLoadThread extends Thread {
  final SecondScrollListener owner;

  SecondScrollLoadThread(SecondScrollListener secondScrollListener) {
    owner = secondScrollListener;
  }

  public void run() {
    owner.activity.loadImagesInRange(owner.activity.otherRows, owner.firstVisibleItem, owner.visibleItemCount);
  }
}
