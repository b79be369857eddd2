/*
 * Toggles the comments slide menu for the selected page's item, the same way
 * SlideMenuClickListener does for the starting page.
 */
package com.lorrivia.weather.client.picmod;

import android.view.View;

import com.lorrivia.weather.client.model.WeatherInfo;

class PageMenuClickListener implements View.OnClickListener {
	final PageChangeListener outer;
	private final WeatherInfo imageItem;

	PageMenuClickListener(PageChangeListener outer, WeatherInfo item) {
		this.outer = outer;
		this.imageItem = item;
	}

	@Override
	public void onClick(View view) {
		if (outer.activity.slideMenu.menuShown){  //为true表示菜单显示
			outer.activity.slideMenu.closeMenu();
		}else{
			String imageName = imageItem.getLowTemp();
			// The file name is the text after the last "/", e.g. "a/b/c.jpg" gives "c.jpg"; with
			// no slash, lastIndexOf gives -1 and the whole path is kept.
			String fileName = imageName.subSequence(imageName.lastIndexOf("/") + 1, imageName.length()).toString();
			outer.activity.slideMenu.setFileNameStr(fileName);
			outer.activity.slideMenu.openMenu();
		}
	}

}
