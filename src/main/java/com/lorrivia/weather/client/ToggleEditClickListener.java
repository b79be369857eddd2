package com.lorrivia.weather.client;

import android.view.View;

class ToggleEditClickListener implements android.view.View.OnClickListener {

	ToggleEditClickListener(ClothesActivity clothesactivity) {
		super();
		activity = clothesactivity;
	}

	public void onClick(View v) {
		// menuOpen is static, so every ClothesActivity shares one open or closed state for the
		// menu.
		if (!ClothesActivity.menuOpen) {
			ClothesActivity.menuOpen = true;
			activity.slideMenu.openRightMenu();
		} else {
			ClothesActivity.menuOpen = false;
			activity.slideMenu.closeMenu();
		}
	}

	final ClothesActivity activity;
}
