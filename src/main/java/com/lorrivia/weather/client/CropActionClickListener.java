/*
 * Click handler that starts saving the crop, ignored while isCropping is set so repeat taps do not
 * start another save.
 */
package com.lorrivia.weather.client;

import android.view.View;

class CropActionClickListener implements View.OnClickListener {
    final CropActivity activity;

    CropActionClickListener(final CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (!this.activity.isCropping) {
            this.activity.saveCrop();
        }
    }
}
