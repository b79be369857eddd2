/*
 * Runs on the UI thread, where it ends the trouser list's refreshing state through
 * finishRefreshing().
 */
package com.lorrivia.weather.client;

class TimerTaskFourUiRunnable implements Runnable {
	final TimerTaskFour task;

	TimerTaskFourUiRunnable(final TimerTaskFour task) {
		this.task = task;
	}

	public void run() {
		task.activity.trouserRefreshView.finishRefreshing();
	}
}
