/*
 * Pager adapter that serves the activity's pageViews list directly, one view per page, through the
 * older View-based callbacks.
 */
package com.lorrivia.weather.client;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter{
	final GuideActivity activity;

	public GuidePagerAdapter(GuideActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The page count is the list's current size; an empty list gives no pages.
		return activity.pageViews.size();
	}

	@Override
	public Object instantiateItem(View view, int position) {
		((ViewPager) view).addView(activity.pageViews.get(position), 0);
		// Returns the page view itself, which the identity check in isViewFromObject relies on.
		return activity.pageViews.get(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void startUpdate(View view) {
	}

	/**
	 * Removes the view at this position from the pager, undoing instantiateItem.
	 */
	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView(activity.pageViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * No pager state is kept; restoreState also ignores what it receives.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void finishUpdate(View view) {
	}
}
