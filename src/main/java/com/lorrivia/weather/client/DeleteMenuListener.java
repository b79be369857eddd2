/*
 * Does the same as DeleteButtonListener for the row's text: close the menu, then ask; deletion
 * waits for DeleteSubmitListener.
 */
package com.lorrivia.weather.client;

import android.view.View;

/**
 * Menu row 4, its text: asks before deleting the try-on.
 */
class DeleteMenuListener implements View.OnClickListener {
	final TryingClotheDetailActivity activity;

	DeleteMenuListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupMenu.dismiss();
		activity.showSelectDialog();
	}
}
