/*
 * Posted to the UI thread when LoadWeatherThread gets no weather data. It hides the loading
 * indicator and puts a failure message into wheather_content3.
 */
package com.lorrivia.weather.client;

import android.view.View;
import android.widget.TextView;

class ShowLoadFailedRunnable implements Runnable {
	final LoadWeatherThread loadThread;

	ShowLoadFailedRunnable(final LoadWeatherThread loadThread) {
		this.loadThread = loadThread;
	}

	@Override
	public void run() {
		this.loadThread.activity.findViewById(R.id.loading_refresh)
				.setVisibility(View.GONE);
		((TextView) this.loadThread.activity
				.findViewById(R.id.wheather_content3)).setText("获取天气信息失败");
	}
}
