/*
 * The back button of the world city list closes that screen, returning to whatever opened it, and
 * stores no city.
 */
package com.lorrivia.weather.client;

import android.view.View;

class CityListBackListener implements View.OnClickListener {
	final CityListActivity activity;

	CityListBackListener(final CityListActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(final View v) {
		this.activity.finish();
	}
}
