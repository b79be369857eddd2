/*
 * Constructs an AdView bound to the main activity on a separate thread and does not keep the
 * instance.
 */
package com.lorrivia.weather.client;

import com.baidu.mobads.AdView;

class AdLoadThread extends Thread {
	final MainActivity activity;

	AdLoadThread(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new AdView(this.activity);
	}
}
