/*
 * Key listener for the detail menu popup. Back dismisses the popup, clears the activity's
 * menuPopup field and consumes the key. Any other key returns false and passes through.
 */
package com.lorrivia.weather.client;

import android.view.KeyEvent;
import android.view.View;

class DetailDismissKeyListener implements View.OnKeyListener {

	final ClothesDetailActivity activity;

	DetailDismissKeyListener(final ClothesDetailActivity activity) {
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
