package com.lorrivia.weather.client;

import android.view.View;

/**
 * Toggles the slide menu, and the shared static syncPending records whether it was last opened.
 */
class ToggleClickListener implements View.OnClickListener {
    final ClothesActivity activity;

    ToggleClickListener(ClothesActivity clothesActivity) {
        activity = clothesActivity;
    }

    public void onClick(View view) {
        if (ClothesActivity.syncPending == false) {
            ClothesActivity.syncPending = true;
            activity.slideMenu.openRightMenu();
            return;
        } else {
            ClothesActivity.syncPending = false;
            activity.slideMenu.closeMenu();
            return;
        }
    }
}
