/*
 * Click handler that holds a MyCityListActivity and calls finish on it when its bound view is
 * clicked.
 */
package com.lorrivia.weather.client;

import android.view.View;

class MyCityFinishListener implements View.OnClickListener {
	final MyCityListActivity activity;

	MyCityFinishListener(final MyCityListActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(final View v) {
		this.activity.finish();
	}
}
