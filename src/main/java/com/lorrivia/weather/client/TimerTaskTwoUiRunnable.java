/*
 * Runs on the UI thread, where it ends the skirt list's refreshing state through
 * finishRefreshing().
 */
package com.lorrivia.weather.client;

class TimerTaskTwoUiRunnable implements Runnable {
	final TimerTaskTwo task;

	TimerTaskTwoUiRunnable(final TimerTaskTwo task) {
		this.task = task;
	}

	public void run() {
		task.activity.skirtRefreshView.finishRefreshing();
	}
}
