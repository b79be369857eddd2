/*
 * Opens InputInformationActivity on each click. The intent carries two extras saying that the
 * request comes from the clothes screen and concerns the trouser type.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

class TrouserAddClickListener implements android.view.View.OnClickListener {

	TrouserAddClickListener(ClothesActivity clothesactivity) {
		super();
		activity = clothesactivity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, InputInformationActivity.class);
		intent.putExtra("com.lorrivia.weather.client.fromClothes", "clothes");
		intent.putExtra("com.lorrivia.weather.client.fromClothesType", "trouser");
		activity.startActivity(intent);
	}

	final ClothesActivity activity;
}
