/*
 * Selects the all option of a SlideMenu: if allImage is not yet visible, it is shown and the four
 * season images are hidden. SeasonFilterAnimListener reads that state as no season filter.
 */
package com.lorrivia.weather.client.myview;

import android.view.View;
import android.view.View.OnClickListener;

class AllSeasonsShowClickListener implements OnClickListener {
	final SlideMenu menu;

	AllSeasonsShowClickListener(SlideMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		if (menu.allImage.getVisibility() != View.VISIBLE) {
			menu.allImage.setVisibility(View.VISIBLE);
			menu.springImage.setVisibility(View.GONE);
			menu.summerImage.setVisibility(View.GONE);
			menu.autumnImage.setVisibility(View.GONE);
			menu.winterImage.setVisibility(View.GONE);
		}
	}
}
