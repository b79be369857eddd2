/*
 * Opens ShangCamera from the main screen with the name extra set to shang8. The sibling camera
 * listeners differ only in that value.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

class ShangCameraEightListener implements View.OnClickListener {
	final MainActivity activity;

	ShangCameraEightListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(this.activity, ShangCamera.class);
		intent.putExtra("com.lorrivia.weather.client.name", "shang8");
		this.activity.startActivity(intent);
	}
}
