/*
 * Gives a ClothesListActivity view a click listener that does nothing, so taps on it stop there.
 */
package com.lorrivia.weather.client;

import android.view.View;

/**
 * onClick performs no action.
 */
class NoOpClickListener2 implements View.OnClickListener {
    final ClothesListActivity activity;

    NoOpClickListener2(final ClothesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
    }
}
