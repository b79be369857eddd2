/*
 * Back button on the eraser screen that closes the activity directly with finish, without going
 * through onBackPressed.
 */
package com.lorrivia.weather.client;

import android.view.View;

class EraserBackClickListener implements View.OnClickListener {
    final EraserPicActivity activity;

    EraserBackClickListener(final EraserPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
