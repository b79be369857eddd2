/*
 * Calls the detail activity's shareToWeChat on a new thread with the chosen target;
 * WeChatMenuListener starts it with false after showing the waiting dialog.
 */
package com.lorrivia.weather.client;

/**
 * Shares the try-on to WeChat off the UI thread: to a friend, or to Moments when isTimeLine.
 */
class WeChatShareThread extends Thread {
	final TryingClotheDetailActivity activity;
	private final boolean isTimeLine;

	WeChatShareThread(TryingClotheDetailActivity activity, boolean isTimeLine) {
		this.activity = activity;
		this.isTimeLine = isTimeLine;
	}

	@Override
	public void run() {
		activity.shareToWeChat(isTimeLine);
	}
}
