/*
 * Cancel listener tied to the main activity; cancelling the dialog it is attached to starts no
 * further work.
 */
package com.lorrivia.weather.client;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final MainActivity activity;

	DialogCancelListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
	}
}
