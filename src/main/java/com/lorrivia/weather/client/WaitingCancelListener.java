/*
 * Cancel handler for the detail screen's waiting dialog. Its single effect is to set the
 * activity's wantShare field to false, on the thread that delivers dialog callbacks.
 */
package com.lorrivia.weather.client;

import android.content.DialogInterface;

/**
 * The waiting dialog was cancelled (back key, or closed at the end of a task): a share asked for
 * is no longer wanted, so a session that opens later posts nothing.
 */
class WaitingCancelListener implements DialogInterface.OnCancelListener {
	final TryingClotheDetailActivity activity;

	WaitingCancelListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.wantShare = false;
	}
}
