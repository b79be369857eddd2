/*
 * Menu item handler that dismisses the detail popup and then calls the activity's startShare(), so
 * the popup is gone before sharing begins.
 */
package com.lorrivia.weather.client;

import android.view.View;

class DetailFirstActionClickListener implements View.OnClickListener {
	final ClothesDetailActivity activity;

	DetailFirstActionClickListener(final ClothesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.menuPopup.dismiss();
		activity.startShare();
	}
}
