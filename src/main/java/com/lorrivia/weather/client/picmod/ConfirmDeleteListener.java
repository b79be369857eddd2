package com.lorrivia.weather.client.picmod;

import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
	
	final CommonImageShowActivity activity;
	private final String text;

	ConfirmDeleteListener(CommonImageShowActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(View view) {
		// The confirm dialog closes first. The waiting dialog then stays up until DeleteCallback
		// closes it.
		activity.deleteDialog.dismiss();
		activity.showWaitingDialog();
		activity.deletePicture(text);
	}
}
