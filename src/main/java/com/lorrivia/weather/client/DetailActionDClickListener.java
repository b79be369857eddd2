/*
 * Detail menu handler that first dismisses the popup and then asks the activity to show its delete
 * dialog.
 */
package com.lorrivia.weather.client;

import android.view.View;

class DetailActionDClickListener implements View.OnClickListener {
	final ClothesDetailActivity activity;

	DetailActionDClickListener(final ClothesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.menuPopup.dismiss();
		activity.showDeleteDialog();
	}
}
