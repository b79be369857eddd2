/*
 * Switches the static crop mode between square (0) and portrait (1) and restarts the crop screen
 * to apply it. The current screen is closed with onBackPressed and a new CropActivity is launched
 * with the same source extra.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

class CropOrientationToggleListener implements View.OnClickListener {
    final CropActivity activity;

    CropOrientationToggleListener(final CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Any value other than 0 flips back to 0.
        if (CropActivity.cropMode == 0) {
            CropActivity.cropMode = 1;
        } else {
            CropActivity.cropMode = 0;
        }
        this.activity.onBackPressed();
        final Intent intent = new Intent(this.activity, CropActivity.class);
        intent.putExtra("shang.clothes.crop.from", this.activity.fromSource);
        this.activity.startActivity(intent);
    }
}
