/*
 * Both paths close the waiting dialog if one exists. Success then opens ListActivity; failure
 * shows a toast, and the error message itself is not displayed.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.widget.Toast;

import com.lorrivia.weather.client.upload.callback.ResultCallback;
import com.lorrivia.weather.client.upload.result.Region;

/**
 * Result of the upload to the square: the square opens on success, a toast tells of a failure.
 */
class SquareUploadCallback implements ResultCallback {
	final TryingClotheDetailActivity activity;

	SquareUploadCallback(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Region region) {
		// On success the square opens first and the dialog closes after; the detail page stays
		// below the square.
		Intent intent = new Intent(activity, ListActivity.class);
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
		Toast.makeText(activity, "uploade fail", Toast.LENGTH_SHORT).show();
	}
}
