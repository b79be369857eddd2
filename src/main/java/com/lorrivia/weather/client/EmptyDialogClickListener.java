/*
 * Button listener for CapturePhotoClickListener's storage alert that does nothing; the button
 * press only closes the dialog.
 */
package com.lorrivia.weather.client;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final CapturePhotoClickListener captureListener;

	EmptyDialogClickListener(CapturePhotoClickListener captureListener) {
		super();
		this.captureListener = captureListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
