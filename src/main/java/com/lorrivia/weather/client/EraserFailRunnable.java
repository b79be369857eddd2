/*
 * Posted by the eraser thread when the result bitmap is null. It shows a long toast with the
 * cutout failure message and leaves the user on the eraser screen.
 */
package com.lorrivia.weather.client;

import android.widget.Toast;

class EraserFailRunnable implements Runnable {
    final EraserProcessThread parent;

    EraserFailRunnable(final EraserProcessThread eraserProcessThread) {
        this.parent = eraserProcessThread;
    }

    @Override
    public void run() {
        // Runs on the UI thread.
        Toast.makeText(this.parent.activity,
                this.parent.activity.getString(R.string.cutout_proccesspic_fail), Toast.LENGTH_LONG)
                .show();
    }
}
