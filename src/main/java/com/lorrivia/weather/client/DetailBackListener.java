/*
 * The detail page's back button finishes the page, leaving the try-on and the grid untouched.
 */
package com.lorrivia.weather.client;

import android.view.View;

class DetailBackListener implements View.OnClickListener {
	final TryingClotheDetailActivity activity;

	DetailBackListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
