/*
 * Fetches the weather icon on a worker thread, choosing a night or day image with
 * DateUtils.isNight, and posts a non-null result to the UI thread.
 */
package com.lorrivia.weather.client;

import android.graphics.drawable.Drawable;

import com.lorrivia.weather.image.DateUtils;

class LoadWeatherIconThread extends Thread {
	private final String iconCode;
	final MainActivity activity;

	LoadWeatherIconThread(final MainActivity activity, final String iconCode) {
		this.activity = activity;
		this.iconCode = iconCode;
	}

	@Override
	public void run() {
		String url;
		// The first character of iconCode is replaced by n or b, so "d01" becomes n01 at night. An
		// empty code makes substring(1) throw.
		if (DateUtils.isNight()) {
			url = "http://m.weather.com.cn/img/n" + this.iconCode.substring(1);
		} else {
			url = "http://m.weather.com.cn/img/b" + this.iconCode.substring(1);
		}
		final Drawable drawable = this.activity.loadIcon(url);
		if (drawable != null) {
			this.activity.runOnUiThread(new SetWeatherIconRunnable(this,
					drawable));
		}
	}
}
