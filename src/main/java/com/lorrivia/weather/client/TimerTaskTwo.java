/*
 * Timeout for the skirt tab. It posts the UI step that ends skirtRefreshView's refreshing, then
 * cancels the skirt timeout task and timer and leaves both fields null.
 */
package com.lorrivia.weather.client;

import java.util.TimerTask;

class TimerTaskTwo extends TimerTask {
	final ClothesActivity activity;

	TimerTaskTwo(final ClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new TimerTaskTwoUiRunnable(this));
		if (activity.skirtTimeoutTask != null)
			activity.skirtTimeoutTask.cancel();
		activity.skirtTimeoutTask = null;
		// Cancelling a Timer from inside its own task lets this run finish but stops any further
		// runs.
		if (activity.skirtTimeoutTimer != null)
			activity.skirtTimeoutTimer.cancel();
		activity.skirtTimeoutTimer = null;
	}

}
