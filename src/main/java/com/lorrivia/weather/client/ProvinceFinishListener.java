/*
 * Click handler that holds a ProvinceListActivity and calls finish on it when its bound view is
 * clicked.
 */
package com.lorrivia.weather.client;

import android.view.View;

class ProvinceFinishListener implements View.OnClickListener {
	final ProvinceListActivity activity;

	ProvinceFinishListener(final ProvinceListActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(final View v) {
		this.activity.finish();
	}
}
