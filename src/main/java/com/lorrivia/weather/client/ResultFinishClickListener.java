/*
 * Click handler that simply finishes the eraser result screen.
 */
package com.lorrivia.weather.client;

import android.view.View;

class ResultFinishClickListener implements View.OnClickListener {
	final EraserResultActivity activity;

	ResultFinishClickListener(EraserResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
