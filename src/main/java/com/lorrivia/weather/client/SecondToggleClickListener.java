package com.lorrivia.weather.client;

import android.view.View;

/**
 * Same toggle as ToggleClickListener, sharing the static menuOpen so both buttons stay in step.
 */
class SecondToggleClickListener implements View.OnClickListener {
    final ClothesActivity activity;

    SecondToggleClickListener(ClothesActivity clothesActivity) {
        this.activity = clothesActivity;
    }

    public void onClick(View view) {
        if (!ClothesActivity.menuOpen) {
            ClothesActivity.menuOpen = true;
            this.activity.slideMenu.openRightMenu();
        } else {
            ClothesActivity.menuOpen = false;
            this.activity.slideMenu.closeMenu();
        }
    }
}
