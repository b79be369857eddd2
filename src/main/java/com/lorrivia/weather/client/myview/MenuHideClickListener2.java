/*
 * Closes SlideMenu2 on click. Unlike the SlideMenu handlers, it touches neither pendingReset nor
 * ClothesActivity.menuOpen.
 */
package com.lorrivia.weather.client.myview;

import android.view.View;
import android.view.View.OnClickListener;

class MenuHideClickListener2 implements OnClickListener {
	final SlideMenu2 menu;

	MenuHideClickListener2(SlideMenu2 menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.closeMenu();
	}
}
