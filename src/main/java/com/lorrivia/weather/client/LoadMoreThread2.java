/*
 * Background thread that calls loadTopPage with the activity's topPage, read when run starts.
 */
package com.lorrivia.weather.client;

class LoadMoreThread2 extends Thread {

	LoadMoreThread2(LoadMoreClickListener2 loadmoreclicklistener2) {
		super();
		listener = loadmoreclicklistener2;
	}

	public void run() {
		listener.activity.loadTopPage(listener.activity.topPage);
	}

	final LoadMoreClickListener2 listener;
}
