/*
 * Ignores every click, so the view it is set on responds to taps with no action.
 */
package com.lorrivia.weather.client;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ClothesActivity activity;

    NoOpClickListener(ClothesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
