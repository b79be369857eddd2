/*
 * Consumes any touch on the clothes screen's menu popup by removing its focus and dismissing it.
 * menuPopup stays set.
 */
package com.lorrivia.weather.client;

import android.view.MotionEvent;
import android.view.View;

class DismissPopupTouchListener implements View.OnTouchListener {

	final ClothesActivity activity;

	DismissPopupTouchListener(final ClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.menuPopup.setFocusable(false);
		activity.menuPopup.dismiss();
		return true;
	}
}
