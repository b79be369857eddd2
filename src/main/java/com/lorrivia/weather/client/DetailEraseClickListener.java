/*
 * Closes the detail menu and starts EraserPicActivity with three extras: the static image name,
 * the static clothes type and the fixed fromui value "detail".
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

class DetailEraseClickListener implements View.OnClickListener {
	final ClothesDetailActivity activity;

	DetailEraseClickListener(final ClothesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.menuPopup.dismiss();
		Intent intent = new Intent(activity, EraserPicActivity.class);
		intent.putExtra("com.lorrivia.weather.client.name", ClothesDetailActivity.imageName);
		intent.putExtra("com.lorrivia.weather.client.type", ClothesDetailActivity.clothesType);
		// Unlike the name and type, the fromui value is a literal and is identical on every tap.
		intent.putExtra("com.lorrivia.weather.client.fromui", "detail");
		activity.startActivity(intent);
	}
}
