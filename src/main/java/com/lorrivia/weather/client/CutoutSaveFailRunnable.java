/*
 * Shows the cutout_savepic_fail string as a short toast; as a Runnable it can be handed to
 * runOnUiThread from a worker.
 */
package com.lorrivia.weather.client;

import android.widget.Toast;

class CutoutSaveFailRunnable implements Runnable{
	final InputInformationActivity activity;
	CutoutSaveFailRunnable(InputInformationActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		Toast.makeText(activity, activity.getString(R.string.cutout_savepic_fail), Toast.LENGTH_SHORT).show();
	}
}
