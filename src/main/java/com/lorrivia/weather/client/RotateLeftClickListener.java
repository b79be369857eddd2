/*
 * Click handler that asks the crop activity to rotate by -90, the opposite step to the right
 * rotate button's 90.
 */
package com.lorrivia.weather.client;

import android.view.View;

class RotateLeftClickListener implements View.OnClickListener {
    final CropActivity activity;

    RotateLeftClickListener(final CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.rotate(-90);
    }
}
