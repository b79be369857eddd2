/*
 * Closes the menu, then calls share, the same entry the two Facebook row listeners use, so all
 * three start one flow.
 */
package com.lorrivia.weather.client;

import android.view.View;

/**
 * Menu row 6 ("Share"): starts the share.
 */
class ShareMenuListener implements View.OnClickListener {
	final TryingClotheDetailActivity activity;

	ShareMenuListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupMenu.dismiss();
		activity.share();
	}
}
