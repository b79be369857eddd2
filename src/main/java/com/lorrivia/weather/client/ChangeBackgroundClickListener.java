/*
 * Click handler that makes background 6 the current choice. It saves "6" under BACKGROUND_NUM in
 * the private SETTING_Infos preferences, shows only the sixth of six markers, repaints the preview
 * with bg6, and sets static flags on MainActivity and ClothesActivity.
 */
package com.lorrivia.weather.client;

import android.content.Context;
import android.view.View;

class ChangeBackgroundClickListener implements View.OnClickListener{
	final ChangeBackgroundActivity activity;
	ChangeBackgroundClickListener(ChangeBackgroundActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// commit() writes the preference synchronously, so the value is stored before the views
		// and flags below change.
		activity.getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE).edit().putString("BACKGROUND_NUM", "6").commit();
		activity.bg1Image.setVisibility(View.GONE);
		activity.bg2Image.setVisibility(View.GONE);
		activity.bg3Image.setVisibility(View.GONE);
		activity.bg4Image.setVisibility(View.GONE);
		activity.bg5Image.setVisibility(View.GONE);
		activity.bg6Image.setVisibility(View.VISIBLE);
		activity.backgroundView.setBackgroundResource(R.drawable.bg6);
		MainActivity.needBackgroundRefresh = true;
		ClothesActivity.backgroundChanged = true;
	}
}
