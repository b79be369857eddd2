/*
 * Starts ProvinceListActivity from the main activity. Unlike OpenProvinceListListener, it leaves
 * any dialog alone.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

class OpenProvinceListListener2 implements View.OnClickListener {
	final MainActivity activity;

	OpenProvinceListListener2(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(this.activity, ProvinceListActivity.class);
		this.activity.startActivity(intent);
	}
}
