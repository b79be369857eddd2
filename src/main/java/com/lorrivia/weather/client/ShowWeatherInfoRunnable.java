package com.lorrivia.weather.client;

import android.widget.TextView;

class ShowWeatherInfoRunnable implements Runnable {
	final MainActivity activity;

	ShowWeatherInfoRunnable(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (this.activity.weatherInfo.getTemperature() != null
				&& !"".equals(this.activity.weatherInfo.getTemperature())) {
			((TextView) this.activity.findViewById(R.id.wheather_content2))
					.setText(this.activity.weatherInfo.getTemperature()
							+ " ℃");
		}

		if (this.activity.weatherInfo.getDescription() != null
				&& !"".equals(this.activity.weatherInfo.getDescription())) {
			((TextView) this.activity.findViewById(R.id.wheather_content1))
					.setText(this.activity.weatherInfo.getDescription());
		}

		if (this.activity.weatherInfo.getForecasts().size() > 0) {
			final int s = this.activity.weatherInfo.getForecasts().size();
		}
	}
}
