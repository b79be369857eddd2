/*
 * Opens ClothesActivity above the try-on grid, which stays in the back stack; it has the same
 * target as the empty-state button.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

/**
 * Title bar button: opens the wardrobe to try on another garment.
 */
class TryButtonListener implements View.OnClickListener {
	final TryingClothesActivity activity;

	TryButtonListener(TryingClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ClothesActivity.class));
	}
}
