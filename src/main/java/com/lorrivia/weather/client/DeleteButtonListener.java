/*
 * Dismisses the menu first, then shows the confirmation dialog; nothing is deleted until
 * DeleteSubmitListener runs.
 */
package com.lorrivia.weather.client;

import android.view.View;

/**
 * Menu row 4, its icon: asks before deleting the try-on.
 */
class DeleteButtonListener implements View.OnClickListener {
	final TryingClotheDetailActivity activity;

	DeleteButtonListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupMenu.dismiss();
		activity.showSelectDialog();
	}
}
