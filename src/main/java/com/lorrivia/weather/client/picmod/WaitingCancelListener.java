/*
 * Handles the waiting dialog being cancelled with back; it does nothing, so the deletion is not
 * aborted.
 */
package com.lorrivia.weather.client.picmod;

import android.content.DialogInterface;

class WaitingCancelListener implements DialogInterface.OnCancelListener {
	
	final CommonImageShowActivity activity;

	WaitingCancelListener(CommonImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
