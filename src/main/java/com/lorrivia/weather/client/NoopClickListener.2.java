package com.lorrivia.weather.client;

import android.view.View;

/**
 * onClick performs no action.
 */
class NoopClickListener implements View.OnClickListener {
    final ClothesListActivity activity;

    NoopClickListener(final ClothesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
    }
}
