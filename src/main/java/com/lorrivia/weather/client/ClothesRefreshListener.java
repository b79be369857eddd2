/*
 * Adapts the custom list view's pull-to-refresh callback to the ClothesActivity that was passed to
 * the constructor.
 */
package com.lorrivia.weather.client;

import com.lorrivia.weather.client.myview.ListRefreshView;
import com.lorrivia.weather.client.myview.OnRefreshListener;

class ClothesRefreshListener implements OnRefreshListener {

	ClothesRefreshListener(ClothesActivity clothesActivity)
	{
		super();
		activity = clothesActivity;
	}

	final ClothesActivity activity;
	
	@Override
	public void onRefresh(ListRefreshView view)
	{
		// Pull-to-refresh is handed entirely to startSkirtTimeout.
		activity.startSkirtTimeout();
	}

}
