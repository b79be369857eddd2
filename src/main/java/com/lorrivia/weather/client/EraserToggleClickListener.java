package com.lorrivia.weather.client;

import android.view.View;

/**
 * Switches the paint view between the eraser, which clears the cover (mode 0, the start), and the
 * brush (mode 1), closing the menu first. The menu entry reads "brush" in mode 0 and "eraser" in
 * mode 1.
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
        // Any mode other than 0 counts as the brush and goes back to 0.
        if (activity.mode == 0) {
            activity.paintView.useHighlightPaint();
            activity.mode = 1;
        } else {
            activity.paintView.useEraserPaint();
            activity.mode = 0;
        }
    }
}
