/*
 * Receives the outcome of the update install step and closes the waiting dialog in both cases. It
 * reaches the activity through UpdateConfirmListener and then UpdateCheckCallback.
 */
package com.lorrivia.weather.client;

import com.lorrivia.weather.client.upload.callback.ResultCallback;
import com.lorrivia.weather.client.upload.result.Region;

class DownloadCallback implements ResultCallback {
	final UpdateConfirmListener confirmListener;

	DownloadCallback(final UpdateConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public void onError(final String message) {
		// Closes the dialog on whichever thread calls onError and checks only for null, whereas
		// onSuccess posts to the UI thread and also checks isActive.
		if (this.confirmListener.callbackHolder.activity.waitingDialog != null) {
			this.confirmListener.callbackHolder.activity.waitingDialog.dismiss();
			this.confirmListener.callbackHolder.activity.waitingDialog.cancel();
		}
	}

	@Override
	public void onSuccess(final Region region) {
		this.confirmListener.callbackHolder.activity
				.runOnUiThread(new DismissProgressRunnable(this));
	}
}
