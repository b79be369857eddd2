/*
 * Does the same as BigPicButtonListener for the menu's text cell: dismiss the menu, show the
 * waiting dialog, then copy and open on a worker thread.
 */
package com.lorrivia.weather.client;

import android.view.View;

/**
 * Menu row 3, its text: shows the try-on large.
 */
class BigPicMenuListener implements View.OnClickListener {
	final TryingClotheDetailActivity activity;

	BigPicMenuListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupMenu.dismiss();
		activity.showWaitingDialog();
		new BigPicOpenThread(activity).start();
	}
}
