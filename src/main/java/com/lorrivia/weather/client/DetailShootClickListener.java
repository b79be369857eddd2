/*
 * Camera button handler. While isUploadEnabled() is true, it only shows the long click_ad_alert
 * toast. Otherwise it starts ShangCamera with the static imageName as the name extra.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class DetailShootClickListener implements View.OnClickListener {

	final ClothesDetailActivity activity;

	DetailShootClickListener(final ClothesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// This is the same gate DetailAdCheckClickListener uses, so both buttons are blocked in
		// the same state.
		if (activity.isUploadEnabled()) {
			Toast.makeText(activity,
					activity.getString(R.string.click_ad_alert),
					Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(activity, ShangCamera.class);
			intent.putExtra("com.lorrivia.weather.client.name", ClothesDetailActivity.imageName);
			activity.startActivity(intent);
		}
	}
}
