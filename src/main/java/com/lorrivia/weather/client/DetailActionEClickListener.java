/*
 * Detail menu handler that first dismisses the popup and then asks the activity to show its
 * comment dialog.
 */
package com.lorrivia.weather.client;

import android.view.View;

class DetailActionEClickListener implements View.OnClickListener {

	final ClothesDetailActivity activity;

	DetailActionEClickListener(final ClothesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.menuPopup.dismiss();
		activity.showCommentDialog();
	}
}
