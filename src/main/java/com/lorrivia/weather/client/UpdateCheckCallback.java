/*
 * Handles the result of an update check. If the region code is anything but "none" and external
 * storage is mounted, it asks whether to install. If the code is "none", it shows a toast only
 * when the activity was opened with FOR_UPDATE_REMIND set to 1.
 */
package com.lorrivia.weather.client;

import android.app.AlertDialog;
import android.os.Environment;
import android.widget.Toast;

import com.lorrivia.weather.client.upload.callback.ResultCallback;
import com.lorrivia.weather.client.upload.result.Region;

class UpdateCheckCallback implements ResultCallback {
	final MainActivity activity;

	UpdateCheckCallback(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(final String message) {
	}

	@Override
	public void onSuccess(final Region region) {
		// All three conditions must hold for the prompt to appear. If storage is not mounted,
		// nothing is shown at all, because the else branch requires "none".
		if (MainActivity.isActive && //
				!"none".equals(region.getCode()) //
				&& Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setMessage(
					this.activity.getString(R.string.setting_update_verson))
					.setPositiveButton(
							this.activity.getString(R.string.submit_ok),
							new UpdateConfirmListener(this))
					.setNegativeButton(
							this.activity.getString(R.string.cancel),
							new CancelUpdateListener(this));
			final AlertDialog dialog = builder.create();
			dialog.show();
		} else if (MainActivity.isActive && "none".equals(region.getCode())
				&& this.activity.getIntent().getIntExtra(
						MainActivity.FOR_UPDATE_REMIND, 0) == 1) {
			// Asked for from the settings screen: the answer is given even when there is no update.
			Toast.makeText(this.activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
		}
	}
}
