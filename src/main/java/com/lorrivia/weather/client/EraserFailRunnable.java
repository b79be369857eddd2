package com.lorrivia.weather.client;

import android.widget.Toast;

class EraserFailRunnable implements Runnable {
    final EraserProcessThread parent;

    EraserFailRunnable(final EraserProcessThread eraserProcessThread) {
        this.parent = eraserProcessThread;
    }

    @Override
    public void run() {
        // Runs on the UI thread; duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.parent.activity,
                this.parent.activity.getString(R.string.cutout_proccesspic_fail), 1)
                .show();
    }
}
