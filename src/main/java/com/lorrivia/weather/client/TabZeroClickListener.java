/*
 * Tab header handler that selects menu tab 0 and moves the pager to page 0, so the header and
 * pager match.
 */
package com.lorrivia.weather.client;

import android.view.View;

class TabZeroClickListener implements View.OnClickListener {
	final ClothesActivity activity;

	TabZeroClickListener(final ClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.selectMenuTab(0);
		activity.pager.setCurrentItem(0);
	}
}
