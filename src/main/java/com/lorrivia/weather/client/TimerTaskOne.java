/*
 * Timeout for the other tab. It posts the UI step that ends otherRefreshView's refreshing, then
 * cancels the other timeout task and timer and leaves both fields null.
 */
package com.lorrivia.weather.client;

import java.util.TimerTask;

class TimerTaskOne extends TimerTask {
	final ClothesActivity activity;

	TimerTaskOne(final ClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new TimerTaskOneUiRunnable(this));
		if (activity.otherTimeoutTask != null)
			activity.otherTimeoutTask.cancel();
		activity.otherTimeoutTask = null;
		// Cancelling a Timer from inside its own task lets this run finish but stops any further
		// runs.
		if (activity.otherTimeoutTimer != null)
			activity.otherTimeoutTimer.cancel();
		activity.otherTimeoutTimer = null;
	}
}
