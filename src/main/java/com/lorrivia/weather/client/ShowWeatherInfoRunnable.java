/*
 * Copies the fetched weatherInfo into the main screen on the UI thread, updating each field only
 * when it has a value.
 */
package com.lorrivia.weather.client;

import android.widget.TextView;

class ShowWeatherInfoRunnable implements Runnable {
	final MainActivity activity;

	ShowWeatherInfoRunnable(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A null or empty code leaves the old text in place. Otherwise the code is shown with a
		// degree suffix, so "23" appears as "23 ℃".
		if (this.activity.weatherInfo.getCode() != null
				&& !"".equals(this.activity.weatherInfo.getCode())) {
			((TextView) this.activity.findViewById(R.id.wheather_content2))
					.setText(this.activity.weatherInfo.getCode()
							+ " ℃");
		}

		if (this.activity.weatherInfo.getName() != null
				&& !"".equals(this.activity.weatherInfo.getName())) {
			((TextView) this.activity.findViewById(R.id.wheather_content1))
					.setText(this.activity.weatherInfo.getName());
		}

		if (this.activity.weatherInfo.getItems().size() > 0) {
			final int itemCount = this.activity.weatherInfo.getItems().size();
		}
	}
}
