/*
 * Click handler that holds a CityChinaMoreActivity and calls finish on it when its bound view is
 * clicked.
 */
package com.lorrivia.weather.client;

import android.view.View;

class FinishClickListener4 implements View.OnClickListener {
	final CityChinaMoreActivity activity;

	FinishClickListener4(final CityChinaMoreActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(final View v) {
		this.activity.finish();
	}
}
