/*
 * Closes SlideMenu without applying a season filter, and clears ClothesActivity.menuOpen.
 */
package com.lorrivia.weather.client.myview;

import android.view.View;
import android.view.View.OnClickListener;

import com.lorrivia.weather.client.ClothesActivity;

class MenuHideFlaggedClickListener implements OnClickListener {
    final SlideMenu menu;

    MenuHideFlaggedClickListener(SlideMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // Set before closeMenu, so SeasonFilterAnimListener finds it set, clears it and returns
        // without refiltering.
        menu.pendingReset = true;
        menu.closeMenu();
        ClothesActivity.menuOpen = false;
    }
}
