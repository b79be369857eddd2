/*
 * Only starts CityListActivity. The province list stays below it and closes itself later through
 * shouldFinish once a city is chosen.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

/** The province list's world-cities row: opens the world city list. */
class OpenCityListListener implements View.OnClickListener {
	final ProvinceListActivity activity;

	OpenCityListListener(final ProvinceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.startActivity(new Intent(this.activity, CityListActivity.class));
	}
}
