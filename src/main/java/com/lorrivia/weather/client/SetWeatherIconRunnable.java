/*
 * Runnable that puts a fetched weather icon into wheather_pic. LoadWeatherIconThread posts it with
 * runOnUiThread because views may only be changed on the UI thread.
 */
package com.lorrivia.weather.client;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class SetWeatherIconRunnable implements Runnable {
	private final Drawable drawable;
	final LoadWeatherIconThread loadThread;

	SetWeatherIconRunnable(final LoadWeatherIconThread loadThread,
			final Drawable drawable) {
		this.loadThread = loadThread;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		((ImageView) this.loadThread.activity.findViewById(R.id.wheather_pic))
				.setImageDrawable(this.drawable);
	}
}
