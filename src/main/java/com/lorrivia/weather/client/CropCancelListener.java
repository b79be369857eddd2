/*
 * Cancel listener for crop screen dialogs whose onCancel takes no action, so cancelling just
 * closes the dialog.
 */
package com.lorrivia.weather.client;

import android.content.DialogInterface;

class CropCancelListener implements DialogInterface.OnCancelListener {
    final CropActivity activity;

    CropCancelListener(final CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
    }
}
