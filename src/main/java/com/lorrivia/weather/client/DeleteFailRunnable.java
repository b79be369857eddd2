/*
 * UI-thread runnable that shows a short toast when ClothesDao fails to delete; the text is a fixed
 * literal, not a string resource.
 */
package com.lorrivia.weather.client;

import android.widget.Toast;

class DeleteFailRunnable implements Runnable {
    final DeleteClothesThread parent;

    DeleteFailRunnable(final DeleteClothesThread deleteClothesThread) {
        this.parent = deleteClothesThread;
    }

    @Override
    public void run() {
        // The activity stays open.
        Toast.makeText(this.parent.parent.activity, "delect fail", Toast.LENGTH_SHORT).show();
    }
}
