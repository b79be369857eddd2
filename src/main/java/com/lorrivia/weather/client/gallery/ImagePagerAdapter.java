/*
 * Pages a fixed list of prebuilt views through a ViewPager. instantiateItem adds the view for a
 * position to the pager and returns that same view as the page key, and destroyItem removes it
 * again. Because the key is the view itself, isViewFromObject compares by identity. No paging
 * state is saved or restored.
 */
package com.lorrivia.weather.client.gallery;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

	public ImagePagerAdapter(List imageViews) {
		pages = imageViews;
	}

	@Override
	public void restoreState(Parcelable parcelable, ClassLoader classloader) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public void startUpdate(View v) {
	}

	@Override
	public Object instantiateItem(View v, int position) {
		((ViewPager) v).addView((View) pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public void destroyItem(View v, int position, Object object) {
		((ViewPager) v).removeView((View) pages.get(position));
	}

	@Override
	public void finishUpdate(View v) {
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	public List pages;
}
