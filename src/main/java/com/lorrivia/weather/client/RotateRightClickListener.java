/*
 * Click handler that asks the crop activity to rotate by 90, the opposite step to the left rotate
 * button's -90.
 */
package com.lorrivia.weather.client;

import android.view.View;

class RotateRightClickListener implements View.OnClickListener {
    final CropActivity activity;

    RotateRightClickListener(final CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.rotate(90);
    }
}
