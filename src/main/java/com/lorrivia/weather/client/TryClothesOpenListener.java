/*
 * Click handler that starts TryingClothesActivity from the main activity with a plain intent that
 * carries no extras.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

class TryClothesOpenListener implements View.OnClickListener {
	final MainActivity activity;

	TryClothesOpenListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(this.activity,
				TryingClothesActivity.class);
		this.activity.startActivity(intent);
	}
}
