/*
 * Closes the menu popup and then opens the paint width dialog, the same steps as
 * ReloadEraserClickListener.
 */
package com.lorrivia.weather.client;

import android.view.View;

class ReloadEraserAltClickListener implements View.OnClickListener {
	final EraserPicActivity activity;

	ReloadEraserAltClickListener(EraserPicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.menuPopup.dismiss();
        activity.showPaintWidthDialog();
	}

}
