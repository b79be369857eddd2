/*
 * Closes the menu and calls share, which starts the Facebook flow; FacebookMenuListener does the
 * same for the row's text.
 */
package com.lorrivia.weather.client;

import android.view.View;

/**
 * Menu row 2, its icon: shares the try-on to Facebook.
 */
class FacebookButtonListener implements View.OnClickListener {
	final TryingClotheDetailActivity activity;

	FacebookButtonListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupMenu.dismiss();
		activity.share();
	}
}
