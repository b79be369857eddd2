package com.lorrivia.weather.client;

import android.view.View;

/**
 * Toggles the slide menu, and the shared static menuOpen records whether it was last opened.
 */
class ToggleClickListener implements View.OnClickListener {
    final ClothesActivity activity;

    ToggleClickListener(ClothesActivity clothesActivity) {
        activity = clothesActivity;
    }

    public void onClick(View view) {
        if (ClothesActivity.menuOpen == false) {
            ClothesActivity.menuOpen = true;
            activity.slideMenu.openRightMenu();
            return;
        } else {
            ClothesActivity.menuOpen = false;
            activity.slideMenu.closeMenu();
            return;
        }
    }
}
