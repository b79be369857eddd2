/*
 * Back button on the crop screen that behaves like the system back key by calling onBackPressed.
 */
package com.lorrivia.weather.client;

import android.view.View;

class CropBackClickListener implements View.OnClickListener {
    final CropActivity activity;

    CropBackClickListener(final CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.onBackPressed();
    }
}
