/*
 * Runs on the UI thread, where it ends the other list's refreshing state through
 * finishRefreshing().
 */
package com.lorrivia.weather.client;

class TimerTaskOneUiRunnable implements Runnable {
	final TimerTaskOne task;

	TimerTaskOneUiRunnable(final TimerTaskOne task) {
		this.task = task;
	}

	public void run() {
		task.activity.otherRefreshView.finishRefreshing();
	}
};
