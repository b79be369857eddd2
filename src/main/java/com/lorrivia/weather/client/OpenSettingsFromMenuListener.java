/*
 * Settings menu item on the clothes screen. It closes menuPopup first and then opens
 * SettingActivity with a plain intent that carries no extras.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

class OpenSettingsFromMenuListener implements View.OnClickListener {
	final ClothesActivity activity;

	OpenSettingsFromMenuListener(final ClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.menuPopup.dismiss();
		activity.startActivity(new Intent(activity, SettingActivity.class));
	}
}
