/*
 * Saves choice "1" under BACKGROUND_NUM in SETTING_Infos and marks it as the selected one. It then
 * repaints the preview and raises the flags MainActivity and ClothesActivity read to redraw their
 * backgrounds.
 */
package com.lorrivia.weather.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Button 1 of ChangeBackgroundActivity: the plain light-grey background.
 */
class SetButton1Listener implements View.OnClickListener {

	final ChangeBackgroundActivity activity;

	SetButton1Listener(final ChangeBackgroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		SharedPreferences sp = activity.getSharedPreferences(
				"SETTING_Infos", Context.MODE_PRIVATE);
		// Stored as a string, so readers must compare with "1" rather than read an int.
		sp.edit().putString("BACKGROUND_NUM", "1").commit();
		// Only bg1Image stays visible, marking the chosen background.
		activity.bg1Image.setVisibility(View.VISIBLE);
		activity.bg2Image.setVisibility(View.GONE);
		activity.bg3Image.setVisibility(View.GONE);
		activity.bg4Image.setVisibility(View.GONE);
		activity.bg5Image.setVisibility(View.GONE);
		activity.bg6Image.setVisibility(View.GONE);
		// Choice 1 is a colour, not a drawable, as in ChangeBackgroundActivity.onCreate.
		activity.backgroundView.setBackgroundColor(0xffefefef);
		// Static flags, so the other screens pick up the change without being passed anything.
		MainActivity.needBackgroundRefresh = true;
		ClothesActivity.backgroundChanged = true;
	}
}
