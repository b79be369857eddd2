/*
 * Shows the long save-failed toast for SaveResultThread; it is posted to the UI thread because
 * toasts need a Looper.
 */
package com.lorrivia.weather.client;

import android.widget.Toast;

class SaveFailToastRunnable implements Runnable {
	final SaveResultThread saveThread;

	SaveFailToastRunnable(SaveResultThread saveThread) {
		super();
		this.saveThread = saveThread;
	}

	@Override
	public void run() {
		Toast.makeText(saveThread.resultActivity,
				saveThread.resultActivity.getString(R.string.cutout_savepic_fail), Toast.LENGTH_LONG)
				.show();
	}

}
