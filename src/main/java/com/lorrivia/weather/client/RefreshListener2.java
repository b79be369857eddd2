/*
 * Keeps the ClothesActivity it was built with so that a ListRefreshView can reach it when a
 * refresh is triggered. The refreshed view passed in is not used.
 */
package com.lorrivia.weather.client;

import com.lorrivia.weather.client.myview.ListRefreshView;
import com.lorrivia.weather.client.myview.OnRefreshListener;

class RefreshListener2 implements OnRefreshListener {

	RefreshListener2(ClothesActivity clothesactivity) {
		super();
		activity = clothesactivity;
	}

	/**
	 * Pull-to-refresh hands off to startTrouserTimeout on the activity.
	 */
	@Override
	public void onRefresh(ListRefreshView listrefreshview) {
		activity.startTrouserTimeout();
	}

	final ClothesActivity activity;
}
