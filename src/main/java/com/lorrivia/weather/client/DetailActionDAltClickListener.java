/*
 * Menu item handler on the detail screen that closes the popup menu and then opens the activity's
 * delete confirmation dialog.
 */
package com.lorrivia.weather.client;

import android.view.View;

class DetailActionDAltClickListener implements View.OnClickListener {
	final ClothesDetailActivity activity;

	DetailActionDAltClickListener(final ClothesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.menuPopup.dismiss();
		activity.showDeleteDialog();
	}
}
