/*
 * Opens InputInformationActivity from the clothes screen with two fixed extras: fromClothes
 * "clothes" and fromClothesType "shirt". Unlike the detail edit listeners, it sends no name extra.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

class OpenInputShirtListener implements View.OnClickListener {
	final ClothesActivity activity;

	OpenInputShirtListener(final ClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent(activity,
				InputInformationActivity.class);
		intent.putExtra("com.lorrivia.weather.client.fromClothes", "clothes");
		intent.putExtra("com.lorrivia.weather.client.fromClothesType", "shirt");
		activity.startActivity(intent);
	}
}
