/*
 * Key listener for the clothes screen's menu popup. Back dismisses the popup, clears menuPopup and
 * consumes the key. Any other key returns false and passes through.
 */
package com.lorrivia.weather.client;

import android.view.KeyEvent;
import android.view.View;

class DismissPopupKeyListener implements View.OnKeyListener {

	final ClothesActivity activity;

	DismissPopupKeyListener(final ClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.menuPopup.dismiss();
			activity.menuPopup = null;
			return true;
		}
		return false;
	}
}
