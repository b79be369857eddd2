/*
 * Runnable that writes two strings into wheather_content1 and wheather_content3 on the main
 * screen. Because it changes views, it has to run on the UI thread.
 */
package com.lorrivia.weather.client;

import android.widget.TextView;

class SetWeatherTextRunnable implements Runnable {
	private final String firstText;
	final MainActivity activity;
	private final String secondText;

	SetWeatherTextRunnable(final MainActivity activity, final String first,
			final String second) {
		this.activity = activity;
		this.firstText = first;
		this.secondText = second;
	}

	@Override
	public void run() {
		((TextView) this.activity.findViewById(R.id.wheather_content1))
				.setText(this.firstText);
		((TextView) this.activity.findViewById(R.id.wheather_content3))
				.setText(this.secondText);
	}
}
