/*
 * Tab header handler that selects menu tab 1 and moves the pager to page 1, keeping the two in
 * step.
 */
package com.lorrivia.weather.client;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {
	final ClothesActivity activity;

	TabOneClickListener(final ClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.selectMenuTab(1);
		activity.pager.setCurrentItem(1);
	}
}
