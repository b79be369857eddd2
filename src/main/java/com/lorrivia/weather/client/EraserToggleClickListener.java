package com.lorrivia.weather.client;

import android.view.View;

/**
 * Switches the paint view between drawing (mode 0) and erasing (mode 1), closing the menu first.
 */
class EraserToggleClickListener implements View.OnClickListener {
	final EraserPicActivity activity;

	EraserToggleClickListener(EraserPicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.menuPopup.dismiss();
        // Any mode other than 0 counts as erasing and resets to 0.
        if (activity.mode == 0) {
            activity.paintView.enableEraser();
            activity.mode = 1;
        } else {
            activity.paintView.disableEraser();
            activity.mode = 0;
        }
    }
}
