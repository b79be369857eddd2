/*
 * Closes the menu, puts up the waiting dialog and starts the copy-and-open thread, which closes
 * that dialog afterwards.
 */
package com.lorrivia.weather.client;

import android.view.View;

/**
 * Menu row 3, its icon: shows the try-on large.
 */
class BigPicButtonListener implements View.OnClickListener {
	final TryingClotheDetailActivity activity;

	BigPicButtonListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupMenu.dismiss();
		activity.showWaitingDialog();
		new BigPicOpenThread(activity).start();
	}
}
