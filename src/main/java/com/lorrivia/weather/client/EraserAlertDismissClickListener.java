/*
 * Closes the eraser tip dialog without writing any preference, so nothing about the choice is
 * stored.
 */
package com.lorrivia.weather.client;

import android.view.View;

class EraserAlertDismissClickListener implements View.OnClickListener {
	final EraserPicActivity activity;

	EraserAlertDismissClickListener(EraserPicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.eraserTipDialog.dismiss();
	}
}
