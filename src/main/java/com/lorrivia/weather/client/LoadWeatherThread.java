/*
 * Fetches weather for one city on a worker thread. If fetchTemperature returns false, it posts a
 * failure message to the UI; it then loads clothes data in either case.
 */
package com.lorrivia.weather.client;

class LoadWeatherThread extends Thread {
	private final String cityName;
	final MainActivity activity;

	LoadWeatherThread(final MainActivity activity, final String cityName) {
		this.activity = activity;
		this.cityName = cityName;
	}

	@Override
	public void run() {
		final boolean hasData = this.activity.fetchTemperature(this.cityName);
		if (!hasData) {
			this.activity.runOnUiThread(new ShowLoadFailedRunnable(this));
		}
		this.activity.loadClothesData();
	}
}
