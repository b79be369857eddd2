/*
 * Hides the loading_refresh view after LoadRefreshThread finishes; it reaches the activity through
 * the thread's listener and must run on the UI thread.
 */
package com.lorrivia.weather.client;

import android.view.View;

class HideLoadingRunnable implements Runnable {
	final LoadRefreshThread loadThread;

	HideLoadingRunnable(LoadRefreshThread loadThread) {
		super();
		this.loadThread = loadThread;
	}

	@Override
	public void run() {
		loadThread.loadListener.activity.findViewById(R.id.loading_refresh).setVisibility(View.GONE);				
	}
}
