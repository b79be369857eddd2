/*
 * Menu item handler that dismisses the detail popup first and then starts sharing through the
 * activity's startShare().
 */
package com.lorrivia.weather.client;

import android.view.View;

class DetailSecondActionClickListener implements View.OnClickListener {
	final ClothesDetailActivity activity;

	DetailSecondActionClickListener(final ClothesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.menuPopup.dismiss();
		activity.startShare();
	}
}
