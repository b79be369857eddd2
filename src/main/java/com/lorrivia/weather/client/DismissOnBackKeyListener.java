/*
 * Closes the activity's menu popup on the back key and clears its reference; returns true to
 * consume that key and false for every other key.
 */
package com.lorrivia.weather.client;

import android.view.KeyEvent;
import android.view.View;

class DismissOnBackKeyListener implements View.OnKeyListener {
	final EraserPicActivity activity;

	DismissOnBackKeyListener(EraserPicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean back = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.menuPopup.dismiss();
            activity.menuPopup = null;
            back = true;
        }
        return back;
    }

}
