/*
 * Cancel listener that holds an InputInformationActivity; its onCancel body is empty, so
 * cancelling the dialog runs no extra code.
 */
package com.lorrivia.weather.client;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener{
	final InputInformationActivity activity;
	CancelListener(InputInformationActivity activity){
		this.activity = activity;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
