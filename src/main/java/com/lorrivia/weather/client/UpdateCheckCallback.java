package com.lorrivia.weather.client;

import android.app.AlertDialog;
import android.os.Environment;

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
	public void onResult(final Region region) {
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
		}
	}
}
