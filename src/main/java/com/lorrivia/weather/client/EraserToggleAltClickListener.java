package com.lorrivia.weather.client;

import android.view.View;

/**
 * Same toggle as EraserToggleClickListener. Mode 0 switches to the brush; any other value switches
 * back to the eraser.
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
            activity.paintView.useHighlightPaint();
            activity.mode = 1;
        } else {
            activity.paintView.useEraserPaint();
            activity.mode = 0;
        }
	}

}
