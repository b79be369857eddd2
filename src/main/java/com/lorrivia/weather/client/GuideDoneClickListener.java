/*
 * Ends the guide: it records BEEN_GUIDE as "YES", opens MainActivity and finishes the guide so the
 * back key does not return to it.
 */
package com.lorrivia.weather.client;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class GuideDoneClickListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideDoneClickListener(GuideActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getSharedPreferences("SETTING_Infos",
				Context.MODE_PRIVATE).edit()
				.putString("BEEN_GUIDE", "YES").commit();
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
