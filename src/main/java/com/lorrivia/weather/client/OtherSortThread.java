/*
 * Runs after OtherAppendRunnable regroups otherRows. It loads bitmaps for 4 rows, then clears
 * otherLoading so the next load-more click is accepted.
 */
package com.lorrivia.weather.client;

class OtherSortThread extends Thread {
    final OtherAppendRunnable owner;
    private final int position;

    OtherSortThread(OtherAppendRunnable otherAppendRunnable, int position) {
        this.owner = otherAppendRunnable;
        this.position = position;
    }

    public void run() {
        // position / 3 is integer division, so position 31 starts the load at 10.
        this.owner.activity.loadImagesInRange(this.owner.activity.otherRows, this.position / 3, 4);
        this.owner.activity.otherLoading = false;
    }
}
