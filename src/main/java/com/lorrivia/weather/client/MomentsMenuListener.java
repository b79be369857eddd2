/*
 * Closes the menu, puts up the waiting dialog and hands the work to WeChatShareThread with its
 * flag set to true.
 */
package com.lorrivia.weather.client;

import android.view.View;

/**
 * Menu row 5: shares the try-on to WeChat Moments.
 */
class MomentsMenuListener implements View.OnClickListener {
	final TryingClotheDetailActivity activity;

	MomentsMenuListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupMenu.dismiss();
		activity.showWaitingDialog();
		new WeChatShareThread(activity, true).start();
	}
}
