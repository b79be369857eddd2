package com.lorrivia.weather.client;

class ShirtSortThread extends Thread {
    final ShirtAppendRunnable owner;
    private final int pageIndex;

    ShirtSortThread(ShirtAppendRunnable shirtAppendRunnable, int i) {
        owner = shirtAppendRunnable;
        pageIndex = i;
    }

    public void run() {
        // position / 3 turns an item index into a row index, e.g. item 30 gives row 10.
        owner.activity.loadImagesInRange(owner.activity.topRows, pageIndex / 3, 4);
        // The busy flag clears only after the bitmaps load.
        owner.activity.topLoaded = false;
    }
}
