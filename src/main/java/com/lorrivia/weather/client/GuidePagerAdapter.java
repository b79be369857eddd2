package com.lorrivia.weather.client;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ae;
import android.view.View;

/**
 * Serves the guide pages held in activity.pageViews.
 */
class GuidePagerAdapter extends ae{
	final GuideActivity activity;

	public GuidePagerAdapter(GuideActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int a() {
		// The page count always follows the list size.
		return activity.pageViews.size();
	}

	@Override
	public Object a(View view, int position) {
		((ViewPager) view).addView(activity.pageViews.get(position), 0);
		// Returns the page view itself, which the identity check in a(View, Object) relies on.
		return activity.pageViews.get(position);
	}

	@Override
	public void a(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void a(View view) {
	}

	/**
	 * Removes the same list entry that was added for this position.
	 */
	@Override
	public void a(View view, int position, Object object) {
		((ViewPager) view).removeView(activity.pageViews.get(position));
	}

	@Override
	public boolean a(View view, Object object) {
		return view == object;
	}

	@Override
	public Parcelable b() {
		// Returns null, so no pager state is saved.
		return null;
	}

	@Override
	public void b(View view) {
	}
}
