/*
 * Edit menu handler: dismisses the popup, then starts InputInformationActivity with the current
 * image name attached as an extra.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

class DetailEditClickListener implements View.OnClickListener {
	final ClothesDetailActivity activity;

	DetailEditClickListener(final ClothesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.menuPopup.dismiss();
		Intent intent = new Intent(activity,
				InputInformationActivity.class);
		// imageName is read from a static field, so it is whatever value was last stored there.
		intent.putExtra("com.lorrivia.weather.client.name", ClothesDetailActivity.imageName);
		activity.startActivity(intent);
	}
}
