/*
 * Closes the popup menu, shows the waiting dialog, then starts a WeChatShareThread with isTimeLine
 * false, so the share itself runs off the UI thread.
 */
package com.lorrivia.weather.client;

import android.view.View;

/**
 * Menu row 1: shares the try-on to a WeChat friend.
 */
class WeChatMenuListener implements View.OnClickListener {
	final TryingClotheDetailActivity activity;

	WeChatMenuListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupMenu.dismiss();
		activity.showWaitingDialog();
		new WeChatShareThread(activity, false).start();
	}
}
