/*
 * Starts the camera to take a clothes photo, first setting folderName to the current time in
 * milliseconds as the new item's key. The capture is written to shang/poto.jpg under external
 * storage and comes back with request code 0; without mounted storage an alert is shown instead.
 */
package com.lorrivia.weather.client;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class CapturePhotoClickListener implements View.OnClickListener {
	final InputInformationActivity activity;

	CapturePhotoClickListener(InputInformationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputInformationActivity.folderName = String.valueOf(System.currentTimeMillis());// 欲保存的照片名称
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Kept in the static cropUri so code outside this listener can find the same output
			// file.
			InputInformationActivity.cropUri = Uri
					.fromFile(new File(Environment
							.getExternalStorageDirectory(), "/shang/"
							+ "poto.jpg"));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, InputInformationActivity.cropUri);
			activity.startActivityForResult(intent, 0);
		} else {
			// The neutral button's listener does nothing, so pressing it only closes the alert.
			new AlertDialog.Builder(activity)
					.setTitle(activity.getString(R.string.notice))
					.setMessage(activity.getString(R.string.sdcard_unavilable_alert))
					.setNeutralButton(activity.getString(R.string.cancel),
							new EmptyDialogClickListener(this)).show();
		}
	}
}
