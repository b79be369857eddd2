/*
 * Sets up the main screen when it starts. In English mode it stores a fixed city and goes straight
 * to the clothes data; otherwise it hides the spinner and asks for a city.
 */
package com.lorrivia.weather.client;

import android.content.Context;
import android.view.View;

class InitSettingsRunnable implements Runnable {
	final MainActivity activity;

	InitSettingsRunnable(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (this.activity.isEnglish()) {
			// CITY_NAME and CITY_CODE are written by two separate edit-and-commit calls. Because
			// commit writes synchronously, both are stored before loadClothesData runs.
			this.activity
					.getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE)
					.edit()
					.putString("CITY_NAME", "shang").commit();
			this.activity
					.getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE)
					.edit()
					.putString("CITY_CODE", "010").commit();
			this.activity.findViewById(R.id.wheather_bg).setVisibility(
					View.GONE);
			this.activity.loadClothesData();
			this.activity.findViewById(R.id.loading_refresh).setVisibility(
					View.GONE);
			this.activity.findViewById(R.id.title_logo_iv).setVisibility(
					View.VISIBLE);
			this.activity.titleAlert.setVisibility(View.GONE);
		} else {
			// This branch changes only the spinner; the weather, logo and title views are left as
			// they are.
			this.activity.findViewById(R.id.loading_refresh).setVisibility(View.GONE);
			this.activity.showSelectCityDialog();
		}
	}
}
