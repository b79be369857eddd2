package com.lorrivia.weather.client;

import android.view.View;

/**
 * Same toggle as EraserToggleClickListener. Mode 0 turns the eraser on; any other value turns it
 * off.
 */
class EraserToggleAltClickListener implements View.OnClickListener {
	final EraserPicActivity activity;

	EraserToggleAltClickListener(EraserPicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.menuPopup.dismiss();
        if (activity.mode == 0) {
            activity.paintView.enableEraser();
            activity.mode = 1;
        } else {
            activity.paintView.disableEraser();
            activity.mode = 0;
        }
	}

}
