/*
 * Click handler that only finishes its TryingClothesActivity, so the back button closes the try-on
 * grid.
 */
package com.lorrivia.weather.client;

import android.view.View;

class TryingBackListener implements View.OnClickListener {
	final TryingClothesActivity activity;

	TryingBackListener(TryingClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
