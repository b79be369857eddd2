/*
 * Closes the menu and calls share, the same entry used by the row's icon and by the Share row.
 */
package com.lorrivia.weather.client;

import android.view.View;

/**
 * Menu row 2, its text: shares the try-on to Facebook.
 */
class FacebookMenuListener implements View.OnClickListener {
	final TryingClotheDetailActivity activity;

	FacebookMenuListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupMenu.dismiss();
		activity.share();
	}
}
