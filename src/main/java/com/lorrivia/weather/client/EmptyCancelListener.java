/*
 * Cancel listener for EraserResultActivity that does nothing, so cancelling a dialog has no side
 * effect.
 */
package com.lorrivia.weather.client;

import android.content.DialogInterface;

class EmptyCancelListener implements DialogInterface.OnCancelListener {

	final EraserResultActivity activity;

	EmptyCancelListener(EraserResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

}
