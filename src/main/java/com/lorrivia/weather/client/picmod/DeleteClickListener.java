/*
 * Opens the delete confirmation for the starting page's item, passing its getLowTemp() path;
 * PageDeleteClickListener takes over after a swipe.
 */
package com.lorrivia.weather.client.picmod;

import android.view.View;

import com.lorrivia.weather.client.model.WeatherInfo;

class DeleteClickListener implements View.OnClickListener {
	
	final CommonImageShowActivity activity;
	private final WeatherInfo imageItem;

	DeleteClickListener(CommonImageShowActivity activity, WeatherInfo item) {
		this.activity = activity;
		this.imageItem = item;
	}

	@Override
	public void onClick(View view) {
		activity.showDeleteDialog(imageItem.getLowTemp());
	}

}
