/*
 * Closes the delete confirmation dialog without deleting; the cancel button in showDeleteDialog
 * gets this listener.
 */
package com.lorrivia.weather.client.picmod;

import android.view.View;

class CancelDeleteListener implements View.OnClickListener {
	
	final CommonImageShowActivity activity;

	CancelDeleteListener(CommonImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.deleteDialog.dismiss();
	}
}
