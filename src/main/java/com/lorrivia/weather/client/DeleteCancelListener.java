/*
 * Only dismisses deleteDialog. The row, the file and the grid stay as they were, and the detail
 * page stays open.
 */
package com.lorrivia.weather.client;

import android.view.View;

/**
 * Cancel button of the delete dialog: closes it, deleting nothing.
 */
class DeleteCancelListener implements View.OnClickListener {
	final TryingClotheDetailActivity activity;

	DeleteCancelListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteDialog.dismiss();
	}
}
