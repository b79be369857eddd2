/*
 * When run, shows a short Chinese toast asking the user to check whether WeChat is installed.
 */
package com.lorrivia.weather.client;

import android.widget.Toast;

class WeChatMissingRunnable implements Runnable {
	final TryingClotheDetailActivity activity;

	WeChatMissingRunnable(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "请检查是否已安装微信", Toast.LENGTH_SHORT).show();
	}
}
