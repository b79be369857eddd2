/*
 * Click handler that opens ClothesActivity from MainActivity; it sends no extras and expects no
 * result.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

class OpenClothesClickListener implements View.OnClickListener {
	final MainActivity activity;
	OpenClothesClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Intent inputIntent = new Intent(activity, ClothesActivity.class);
		activity.startActivity(inputIntent);
	}
}
