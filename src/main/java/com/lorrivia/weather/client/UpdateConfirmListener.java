/*
 * Positive button of the update prompt. It shows the waiting dialog first and then calls
 * installApk with a DownloadCallback that later closes that same dialog.
 */
package com.lorrivia.weather.client;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateCheckCallback callbackHolder;

	UpdateConfirmListener(final UpdateCheckCallback callbackHolder) {
		this.callbackHolder = callbackHolder;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.callbackHolder.activity.showWaitingDialog();
		this.callbackHolder.activity.installApk(new DownloadCallback(this));
	}
}
