package com.lorrivia.weather.client.myview;

import android.view.View;
import android.view.View.OnClickListener;

import com.lorrivia.weather.client.ClothesActivity;

/**
 * Closes the menu and clears menuOpen, leaving pendingReset as it is.
 */
class MenuHideClickListener implements OnClickListener {
	final SlideMenu menu;

	MenuHideClickListener(SlideMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.closeMenu();
		ClothesActivity.menuOpen = false;
	}
}
