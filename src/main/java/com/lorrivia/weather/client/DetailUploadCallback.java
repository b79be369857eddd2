/*
 * Receives the upload result for the detail screen. On success it opens ListActivity and then
 * closes the waiting dialog. On error it closes the dialog first and then shows a short "uploade
 * fail" toast. The Region passed to onSuccess is not read.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.widget.Toast;

import com.lorrivia.weather.client.upload.callback.ResultCallback;
import com.lorrivia.weather.client.upload.result.Region;

class DetailUploadCallback implements ResultCallback {

	final ClothesDetailActivity activity;

	DetailUploadCallback(final ClothesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Region region) {
		Intent intent = new Intent(activity,
				ListActivity.class);
		activity.startActivity(intent);
		if (activity.waitingDialog != null) {
			activity.waitingDialog.dismiss();
			activity.waitingDialog.cancel();
		}
	}

	@Override
	public void onError(String errorMessage) {
		if (activity.waitingDialog != null) {
			activity.waitingDialog.dismiss();
			activity.waitingDialog.cancel();
		}
		Toast.makeText(activity, "uploade fail",
				Toast.LENGTH_SHORT).show();
	}
}
