/*
 * Key handler for the menu. Returning true for back keeps that press from also finishing the
 * detail page, while false lets every other key go on.
 */
package com.lorrivia.weather.client;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {
	final TryingClotheDetailActivity activity;

	PopupKeyListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Consumes only the back key, which closes the menu.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.popupMenu.dismiss();
			return true;
		}
		return false;
	}
}
