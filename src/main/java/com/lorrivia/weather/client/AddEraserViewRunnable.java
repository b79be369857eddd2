/*
 * Attaches the activity's paint view to the linearView2 layout, then closes the waiting dialog if
 * one exists; it touches views, so it must run on the UI thread.
 */
package com.lorrivia.weather.client;

import android.widget.LinearLayout;

class AddEraserViewRunnable implements Runnable {
	final EraserPicActivity activity;

	AddEraserViewRunnable(EraserPicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		LinearLayout eraser = (LinearLayout) activity.findViewById(R.id.linearView2);
		eraser.addView(activity.paintView);
		
		if (activity.waitingDialog != null) {
			activity.waitingDialog.dismiss();
			activity.waitingDialog.cancel();
		}	
	}
}
