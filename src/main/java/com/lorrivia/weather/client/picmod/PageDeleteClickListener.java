/*
 * Opens the delete confirmation for the selected page's item, passing its getLowTemp() path
 * through the PageChangeListener's activity.
 */
package com.lorrivia.weather.client.picmod;

import android.view.View;

import com.lorrivia.weather.client.model.WeatherInfo;

class PageDeleteClickListener implements View.OnClickListener {
	final PageChangeListener outer;
	private final WeatherInfo imageItem;

	PageDeleteClickListener(PageChangeListener outer, WeatherInfo item) {
		this.outer = outer;
		this.imageItem = item;
	}

	@Override
	public void onClick(View view) {
		outer.activity.showDeleteDialog(imageItem.getLowTemp());
	}

}
