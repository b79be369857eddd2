/*
 * Guards the detail menu button. While isUploadEnabled() returns true, a tap only shows the long
 * click_ad_alert toast. Otherwise it opens the menu anchored to menuButton.
 */
package com.lorrivia.weather.client;

import android.view.View;
import android.widget.Toast;

class DetailAdCheckClickListener implements View.OnClickListener {

	final ClothesDetailActivity activity;

	DetailAdCheckClickListener(final ClothesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.isUploadEnabled()) {
			Toast.makeText(activity,
					activity.getString(R.string.click_ad_alert),
					Toast.LENGTH_LONG).show();
		} else
			activity.showMenu(activity.menuButton);
	}
}
