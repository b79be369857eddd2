/*
 * Click handler on the eraser result screen that calls the activity's startLoading.
 */
package com.lorrivia.weather.client;

import android.view.View;

class ResultActionClickListener implements View.OnClickListener {
	final EraserResultActivity activity;

	ResultActionClickListener(EraserResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startLoading();
	}
}
