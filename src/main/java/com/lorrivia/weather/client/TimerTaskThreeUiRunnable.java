/*
 * Runs on the UI thread, where it ends the top list's refreshing state by calling
 * finishRefreshing().
 */
package com.lorrivia.weather.client;

class TimerTaskThreeUiRunnable implements Runnable {
	final TimerTaskThree task;

	TimerTaskThreeUiRunnable(final TimerTaskThree task) {
		this.task = task;
	}

	public void run() {
		task.activity.topRefreshView.finishRefreshing();
	}
};
