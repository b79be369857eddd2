/*
 * Handles clicks on the top list's footer. It marks a load as in progress, advances topPage, shows
 * the footer progress and starts LoadMoreThread2 to load that page off the UI thread.
 */
package com.lorrivia.weather.client;

import android.view.View;

class LoadMoreClickListener2 implements android.view.View.OnClickListener {

	LoadMoreClickListener2(ClothesActivity clothesactivity) {
		super();
		activity = clothesactivity;
	}

	public void onClick(View v) {
		// topLoading blocks repeat clicks while it stays true.
		if (activity.topLoading == false) {
			activity.topLoading = true;
			activity.topPage++;
			activity.topFooterProgress.setVisibility(View.VISIBLE);
			(new LoadMoreThread2(this)).start();
			return;
		} else {
			return;
		}
	}

	final ClothesActivity activity;
}
