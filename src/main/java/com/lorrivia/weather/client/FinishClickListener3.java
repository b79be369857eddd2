/*
 * Click handler that closes the eraser screen by finishing its activity.
 */
package com.lorrivia.weather.client;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
	final EraserPicActivity activity;

	FinishClickListener3(EraserPicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
