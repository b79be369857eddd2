/*
 * Callback interface for the release of a pull-to-refresh on ListRefreshView.
 */
package com.lorrivia.weather.client.myview;

/**
 * Told by ListRefreshView when the list has been pulled down far enough and let go.
 */
public interface OnRefreshListener {

	void onRefresh(ListRefreshView view);
}
