/*
 * Refresh callback that ignores which ListRefreshView fired it and only calls the activity's
 * startTopTimeout().
 */
package com.lorrivia.weather.client;

import com.lorrivia.weather.client.myview.ListRefreshView;
import com.lorrivia.weather.client.myview.OnRefreshListener;

class RefreshListenerImpl implements OnRefreshListener {
	final ClothesActivity activity;

	RefreshListenerImpl(final ClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(final ListRefreshView view) {
		activity.startTopTimeout();
	}
}
