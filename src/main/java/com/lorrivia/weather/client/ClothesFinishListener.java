/*
 * Closes the ClothesActivity it was built with by calling finish() on each click.
 */
package com.lorrivia.weather.client;

import android.view.View;

class ClothesFinishListener implements android.view.View.OnClickListener {

	ClothesFinishListener(ClothesActivity clothesActivity) {
		super();
		activity = clothesActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}

	final ClothesActivity activity;
}
