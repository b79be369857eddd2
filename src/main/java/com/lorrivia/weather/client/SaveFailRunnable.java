package com.lorrivia.weather.client;

import android.widget.Toast;

class SaveFailRunnable implements Runnable {
    final ClothesListActivity activity;

    SaveFailRunnable(ClothesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Duration 1 is Toast.LENGTH_LONG; nothing else changes.
        Toast.makeText(this.activity, this.activity.getString(R.string.save_fail), 1).show();
    }
}
