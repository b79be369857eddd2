/*
 * Shown only when AdapterReadyRunnable finds no items. It opens ClothesActivity on top of this
 * screen, which stays in the back stack and reloads on resume.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

/**
 * Empty-state button: with no try-on yet, leads to the wardrobe, where a garment is tried on.
 */
class NoContentButtonListener implements View.OnClickListener {
	final TryingClothesActivity activity;

	NoContentButtonListener(TryingClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ClothesActivity.class));
	}
}
