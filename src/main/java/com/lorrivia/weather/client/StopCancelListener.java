/*
 * The empty body is all the behaviour; without this listener, taps would fall through to whatever
 * lies under the bar.
 */
package com.lorrivia.weather.client;

import android.view.View;

/**
 * The bottom bar, as in ClothesActivity: the listener makes it take the tap, and nothing happens.
 */
class StopCancelListener implements View.OnClickListener {
	final TryingClothesActivity activity;

	StopCancelListener(TryingClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
