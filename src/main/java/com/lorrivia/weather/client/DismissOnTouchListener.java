/*
 * Any touch on the watched view makes the popup unfocusable, dismisses it and returns true, so the
 * touch goes no further.
 */
package com.lorrivia.weather.client;

import android.view.MotionEvent;
import android.view.View;

class DismissOnTouchListener implements View.OnTouchListener {
	final EraserPicActivity activity;

	DismissOnTouchListener(EraserPicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        activity.menuPopup.setFocusable(false);
        activity.menuPopup.dismiss();
        return true;
    }
}
