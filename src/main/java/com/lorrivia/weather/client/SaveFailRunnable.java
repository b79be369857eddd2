/*
 * UI-thread runnable that shows a long toast with the save_fail message on the clothes list screen
 * and leaves the list as it was.
 */
package com.lorrivia.weather.client;

import android.widget.Toast;

class SaveFailRunnable implements Runnable {
    final ClothesListActivity activity;

    SaveFailRunnable(ClothesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, this.activity.getString(R.string.save_fail), Toast.LENGTH_LONG).show();
    }
}
