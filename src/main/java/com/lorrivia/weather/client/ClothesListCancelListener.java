/*
 * Dialog cancel listener for the clothes list screen whose onCancel takes no action, so cancelling
 * only closes the dialog.
 */
package com.lorrivia.weather.client;

import android.content.DialogInterface;

class ClothesListCancelListener implements DialogInterface.OnCancelListener {
    final ClothesListActivity activity;

    ClothesListCancelListener(final ClothesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
    }
}
