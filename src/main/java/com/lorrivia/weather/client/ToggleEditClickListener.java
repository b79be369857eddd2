package com.lorrivia.weather.client;

import android.view.View;

class ToggleEditClickListener implements android.view.View.OnClickListener {

	ToggleEditClickListener(ClothesActivity clothesactivity) {
		super();
		activity = clothesactivity;
	}

	public void onClick(View v) {
		// syncPending is static, so every ClothesActivity shares one open or closed state for the
		// menu.
		if (!ClothesActivity.syncPending) {
			ClothesActivity.syncPending = true;
			activity.slideMenu.openRightMenu();
		} else {
			ClothesActivity.syncPending = false;
			activity.slideMenu.closeMenu();
		}
	}

	final ClothesActivity activity;
}
