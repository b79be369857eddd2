/*
 * UI-thread runnable run after a delete that sets static flags so the clothes and main screens
 * reload, then closes the detail screen.
 */
package com.lorrivia.weather.client;

class DeleteSuccessRunnable implements Runnable {
    final DeleteClothesThread parent;

    DeleteSuccessRunnable(final DeleteClothesThread deleteClothesThread) {
        this.parent = deleteClothesThread;
    }

    @Override
    public void run() {
        ClothesActivity.reloadPending = true;
        MainActivity.needRestart = true;
        this.parent.parent.activity.finish();
    }
}
