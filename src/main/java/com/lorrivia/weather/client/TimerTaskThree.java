/*
 * Timeout for the top tab. It posts the UI step that ends topRefreshView's refreshing, then
 * cancels the top timeout task and timer and leaves both fields null.
 */
package com.lorrivia.weather.client;

import java.util.TimerTask;

class TimerTaskThree extends TimerTask {
	final ClothesActivity activity;

	TimerTaskThree(final ClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new TimerTaskThreeUiRunnable(this));
		if (activity.topTimeoutTask != null)
			activity.topTimeoutTask.cancel();
		activity.topTimeoutTask = null;
		// Cancelling a Timer from inside its own task lets this run finish but stops any further
		// runs.
		if (activity.topTimeoutTimer != null)
			activity.topTimeoutTimer.cancel();
		activity.topTimeoutTimer = null;
	}

}
