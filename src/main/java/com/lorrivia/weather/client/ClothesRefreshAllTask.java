/*
 * Redraws the list for the current tab only: 0 top, 1 trouser, 2 skirt, 3 other. If that tab's
 * adapter is still null, or the tab index is anything else, no branch matches and nothing happens.
 */
package com.lorrivia.weather.client;

class ClothesRefreshAllTask implements Runnable {
	final ClothesActivity activity;

	ClothesRefreshAllTask(final ClothesActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (ClothesActivity.currentTab == 0 && activity.topAdapter != null) {
			activity.topAdapter.notifyDataSetChanged();
		} else if (ClothesActivity.currentTab == 1
				&& activity.trouserAdapter != null) {
			activity.trouserAdapter.notifyDataSetChanged();
		} else if (ClothesActivity.currentTab == 2
				&& activity.skirtAdapter != null) {
			activity.skirtAdapter.notifyDataSetChanged();
		} else if (ClothesActivity.currentTab == 3
				&& activity.otherAdapter != null) {
			activity.otherAdapter.notifyDataSetChanged();
		}
	}
}
