/*
 * Click handler that hands off to the crop activity's discardCrop and does no other work.
 */
package com.lorrivia.weather.client;

import android.view.View;

class CropDoneClickListener implements View.OnClickListener {
    final CropActivity activity;

    CropDoneClickListener(final CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.discardCrop();
    }
}
