/*
 * Handles a tap on the second background choice. It saves "2" under BACKGROUND_NUM in the private
 * SETTING_Infos preferences, shows only the second of six selection images and paints bg2 on the
 * preview. It then sets static flags so MainActivity and ClothesActivity redraw their backgrounds.
 */
package com.lorrivia.weather.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class ChangeBackgroundListener implements View.OnClickListener {

	final ChangeBackgroundActivity activity;

	ChangeBackgroundListener(final ChangeBackgroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		SharedPreferences sp = activity.getSharedPreferences(
				"SETTING_Infos", Context.MODE_PRIVATE);
		// commit() writes synchronously, so the stored choice is on disk before any other screen
		// reads it.
		sp.edit().putString("BACKGROUND_NUM", "2").commit();
		activity.bg1Image.setVisibility(View.GONE);
		activity.bg2Image.setVisibility(View.VISIBLE);
		activity.bg3Image.setVisibility(View.GONE);
		activity.bg4Image.setVisibility(View.GONE);
		activity.bg5Image.setVisibility(View.GONE);
		activity.bg6Image.setVisibility(View.GONE);
		activity.backgroundView
				.setBackgroundResource(R.drawable.bg2);
		MainActivity.needBackgroundRefresh = true;
		ClothesActivity.backgroundChanged = true;
	}
}
