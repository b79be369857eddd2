/*
 * Tab header handler that selects menu tab 3 and moves the pager to page 3, so the header and
 * pager match.
 */
package com.lorrivia.weather.client;

import android.view.View;

class TabThreeClickListener implements View.OnClickListener {
	final ClothesActivity activity;

	TabThreeClickListener(final ClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.selectMenuTab(3);
		activity.pager.setCurrentItem(3);
	}
}
