/*
 * Trouser refresh timeout. It posts the UI step that ends the trouser list's refreshing state,
 * then cancels the trouser timeout task and timer and leaves both fields null.
 */
package com.lorrivia.weather.client;

import java.util.TimerTask;

class TimerTaskFour extends TimerTask {
	final ClothesActivity activity;

	TimerTaskFour(final ClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new TimerTaskFourUiRunnable(this));
		if (activity.trouserTimeoutTask != null)
			activity.trouserTimeoutTask.cancel();
		activity.trouserTimeoutTask = null;
		// Cancelling a Timer from inside its own task lets this run finish but stops any further
		// runs.
		if (activity.trouserTimeoutTimer != null)
			activity.trouserTimeoutTimer.cancel();
		activity.trouserTimeoutTimer = null;
	}

}
