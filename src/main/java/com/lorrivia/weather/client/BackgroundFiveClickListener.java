/*
 * Saves background choice 5 in the SETTING_Infos preferences, shows only the fifth of the six
 * selection marks, repaints the preview and raises static flags asking MainActivity and
 * ClothesActivity to refresh.
 */
package com.lorrivia.weather.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class BackgroundFiveClickListener implements View.OnClickListener {
	final ChangeBackgroundActivity activity;

	BackgroundFiveClickListener(ChangeBackgroundActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences settings = activity.getSharedPreferences(
				"SETTING_Infos", Context.MODE_PRIVATE);
		// Stored as the string "5", not an int; commit writes synchronously before the views
		// change.
		settings.edit().putString("BACKGROUND_NUM", "5")
				.commit();
		activity.bg1Image.setVisibility(View.GONE);
		activity.bg2Image.setVisibility(View.GONE);
		activity.bg3Image.setVisibility(View.GONE);
		activity.bg4Image.setVisibility(View.GONE);
		activity.bg5Image.setVisibility(View.VISIBLE);
		activity.bg6Image.setVisibility(View.GONE);
		activity.backgroundView.setBackgroundResource(R.drawable.bg5);
		// Only flags are set here; neither of those screens is redrawn by this listener.
		MainActivity.needBackgroundRefresh = true;
		ClothesActivity.backgroundChanged = true;
	}
}
