/*
 * Every touch it receives closes the menu and is consumed, with focus dropped first. popupMenu
 * must already exist, since it is used without a check.
 */
package com.lorrivia.weather.client;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the menu outside its rows closes it.
 */
class PopupTouchListener implements View.OnTouchListener {
	final TryingClotheDetailActivity activity;

	PopupTouchListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.popupMenu.setFocusable(false);
		activity.popupMenu.dismiss();
		return true;
	}
}
