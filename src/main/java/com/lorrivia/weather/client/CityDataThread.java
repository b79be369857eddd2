/*
 * Runs MainActivity.fetchCityInfo for one city name on its own thread, so the call stays off the
 * thread that starts it.
 */
package com.lorrivia.weather.client;

class CityDataThread extends Thread {
	private final String cityName;
	final MainActivity activity;

	CityDataThread(final MainActivity activity, final String cityName) {
		this.activity = activity;
		this.cityName = cityName;
	}

	@Override
	public void run() {
		this.activity.fetchCityInfo(this.cityName);
	}
}
