package com.lorrivia.weather.client;

import android.view.View;

/**
 * Same toggle as ToggleClickListener, sharing the static syncPending so both buttons stay in step.
 */
class SecondToggleClickListener implements View.OnClickListener {
    final ClothesActivity activity;

    SecondToggleClickListener(ClothesActivity clothesActivity) {
        this.activity = clothesActivity;
    }

    public void onClick(View view) {
        if (!ClothesActivity.syncPending) {
            ClothesActivity.syncPending = true;
            this.activity.slideMenu.openRightMenu();
        } else {
            ClothesActivity.syncPending = false;
            this.activity.slideMenu.closeMenu();
        }
    }
}
