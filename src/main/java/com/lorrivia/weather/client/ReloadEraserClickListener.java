/*
 * Closes the menu popup first, then opens the paint width dialog through the activity's
 * showPaintWidthDialog.
 */
package com.lorrivia.weather.client;

import android.view.View;

class ReloadEraserClickListener implements View.OnClickListener {
	final EraserPicActivity activity;

	ReloadEraserClickListener(EraserPicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.menuPopup.dismiss();
        activity.showPaintWidthDialog();
    }

}
