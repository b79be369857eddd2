/*
 * Negative-button handler for the update prompt built by UpdateCheckCallback. It keeps a reference
 * to that callback, but its click changes no state.
 */
package com.lorrivia.weather.client;

import android.content.DialogInterface;

class CancelUpdateListener implements DialogInterface.OnClickListener {
	final UpdateCheckCallback callbackHolder;

	CancelUpdateListener(final UpdateCheckCallback callbackHolder) {
		this.callbackHolder = callbackHolder;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}
