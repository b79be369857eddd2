/*
 * Tab header handler that selects menu tab 2 and moves the pager to page 2, keeping the two in
 * step.
 */
package com.lorrivia.weather.client;

import android.view.View;

class TabTwoClickListener implements View.OnClickListener {
	final ClothesActivity activity;

	TabTwoClickListener(final ClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.selectMenuTab(2);
		activity.pager.setCurrentItem(2);
	}
}
