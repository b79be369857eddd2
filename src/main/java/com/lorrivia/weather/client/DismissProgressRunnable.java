/*
 * Runs on the UI thread and closes the activity's waiting dialog after a successful update step;
 * DownloadCallback.onSuccess posts it.
 */
package com.lorrivia.weather.client;

class DismissProgressRunnable implements Runnable {
	final DownloadCallback callback;

	DismissProgressRunnable(final DownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// Skipped when MainActivity is no longer active or when no waiting dialog exists.
		if (MainActivity.isActive && //
				this.callback.confirmListener.callbackHolder.activity.waitingDialog != null) {
			this.callback.confirmListener.callbackHolder.activity.waitingDialog
					.dismiss();
			this.callback.confirmListener.callbackHolder.activity.waitingDialog
					.cancel();
		}
	}
}
