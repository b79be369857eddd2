/*
 * Confirms deletion: closes the delete dialog, shows the waiting dialog, then has CommunityApi
 * remove the picture at the stored getLowTemp() path.
 */
package com.lorrivia.weather.client.picmod;

import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
	
	final CommonImageShowActivity activity;
	private final String imagePath;

	ConfirmDeleteListener(CommonImageShowActivity activity, String imagePath) {
		this.activity = activity;
		this.imagePath = imagePath;
	}

	@Override
	public void onClick(View view) {
		activity.deleteDialog.dismiss();
		activity.showWaitingDialog();
		activity.deletePicture(imagePath);
	}
}
