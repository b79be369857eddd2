/*
 * Sets the static folderName before starting the picker, so the key already exists when the result
 * arrives. A cancelled pick leaves that key set, since nothing here resets it.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

/**
 * Opens the system picker for an image file. The picked URI comes back to onActivityResult under
 * request code 1, which hands it to UploadPhotoThread.
 */
class FileSelectClickListener implements View.OnClickListener {
	final InputInformationActivity activity;

	FileSelectClickListener(InputInformationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// As with the camera, the current time in milliseconds becomes folderName, the key of the
		// new item.
		InputInformationActivity.folderName = String.valueOf(System.currentTimeMillis());
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Request code 1 identifies the picked file when the result comes back.
		activity.startActivityForResult(intent, 1);
	}
}
