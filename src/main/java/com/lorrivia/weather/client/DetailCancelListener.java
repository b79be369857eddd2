/*
 * Sets shareCancelled when the dialog is cancelled. DetailOpenImageThread checks this flag and
 * then neither opens the viewer nor dismisses the dialog.
 */
package com.lorrivia.weather.client;

import android.content.DialogInterface;

class DetailCancelListener implements DialogInterface.OnCancelListener {

	final ClothesDetailActivity activity;

	DetailCancelListener(final ClothesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.shareCancelled = true;
	}
}
