/*
 * Frees other row bitmaps outside SecondScrollListener's last window. It runs alongside
 * SecondScrollLoadThread, with no order between them.
 */
package com.lorrivia.weather.client;

class SecondScrollSetThread extends Thread {
  final SecondScrollListener owner;

  SecondScrollSetThread(SecondScrollListener secondScrollListener) {
    owner = secondScrollListener;
  }

  public void run() {
    owner.activity.recycleImagesOutsideRange(owner.activity.otherRows, owner.firstVisibleItem, owner.visibleItemCount);
  }
}
