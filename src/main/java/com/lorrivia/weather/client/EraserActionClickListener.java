/*
 * Click handler that calls the activity's processImage on the UI thread where the click arrives.
 */
package com.lorrivia.weather.client;

import android.view.View;

class EraserActionClickListener implements View.OnClickListener {
	final EraserPicActivity activity;

	EraserActionClickListener(EraserPicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.processImage();
    }

}
