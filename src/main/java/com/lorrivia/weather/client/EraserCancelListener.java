/*
 * Cancel listener for eraser screen dialogs whose onCancel takes no action, so cancelling just
 * closes the dialog.
 */
package com.lorrivia.weather.client;

import android.content.DialogInterface;

class EraserCancelListener implements DialogInterface.OnCancelListener {
    final EraserPicActivity activity;

    EraserCancelListener(final EraserPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
    }
}
