/*
 * Toggles the comments slide menu for the starting page's item: closes the menu if it is shown,
 * otherwise passes the item's file name to it and opens it.
 */
package com.lorrivia.weather.client.picmod;

import android.view.View;

import com.lorrivia.weather.client.model.WeatherInfo;

class SlideMenuClickListener implements View.OnClickListener {
	final CommonImageShowActivity activity;
	private final WeatherInfo imageItem;

	SlideMenuClickListener(CommonImageShowActivity activity, WeatherInfo item) {
		this.activity = activity;
		this.imageItem = item;
	}

	@Override
	public void onClick(View view) {
		if (activity.slideMenu.menuShown){  //为true表示菜单显示
			activity.slideMenu.closeMenu();
		}else{
			
			String imageName = imageItem.getLowTemp();
			// Takes the text after the last "/"; a path without one is kept whole, since
			// lastIndexOf returns -1.
			String fileName = imageName.subSequence(imageName.lastIndexOf("/") + 1, imageName.length()).toString();
			activity.slideMenu.setFileNameStr(fileName);
			activity.slideMenu.openMenu();
		}
	}

}
