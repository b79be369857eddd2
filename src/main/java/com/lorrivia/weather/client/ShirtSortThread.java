/*
 * Runs after ShirtAppendRunnable rebuilds topRows. It loads bitmaps for 4 rows starting at
 * position / 3 (position 31 starts at 10), then clears topLoading so the next load is accepted.
 */
package com.lorrivia.weather.client;

class ShirtSortThread extends Thread {
    final ShirtAppendRunnable owner;
    private final int position;

    ShirtSortThread(ShirtAppendRunnable shirtAppendRunnable, int position) {
        owner = shirtAppendRunnable;
        this.position = position;
    }

    public void run() {
        owner.activity.loadImagesInRange(owner.activity.topRows, position / 3, 4);
        owner.activity.topLoading = false;
    }
}
