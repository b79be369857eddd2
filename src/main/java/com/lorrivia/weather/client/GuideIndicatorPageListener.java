/*
 * Keeps the four guide indicator dots in step with the pager. On each page selection the dot for
 * that page shows float_on and the other three show float_off. For example, selecting position 2
 * lights guide_count3 and dims guide_count1, guide_count2 and guide_count4. A position outside 0
 * to 3 leaves every dot as it was.
 */
package com.lorrivia.weather.client;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class GuideIndicatorPageListener implements ViewPager.OnPageChangeListener{
	final GuideActivity activity;

	GuideIndicatorPageListener(GuideActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Each branch sets all four images, so a jump over several pages leaves no stale lit dot;
		// views are looked up by id on every call rather than cached.
		if (position == 0) {
			((ImageView) activity.findViewById(R.id.guide_count1))
					.setImageResource(R.drawable.float_on);
			((ImageView) activity.findViewById(R.id.guide_count2))
					.setImageResource(R.drawable.float_off);
			((ImageView) activity.findViewById(R.id.guide_count3))
					.setImageResource(R.drawable.float_off);
			((ImageView) activity.findViewById(R.id.guide_count4))
					.setImageResource(R.drawable.float_off);
		} else if (position == 1) {
			((ImageView) activity.findViewById(R.id.guide_count1))
					.setImageResource(R.drawable.float_off);
			((ImageView) activity.findViewById(R.id.guide_count2))
					.setImageResource(R.drawable.float_on);
			((ImageView) activity.findViewById(R.id.guide_count3))
					.setImageResource(R.drawable.float_off);
			((ImageView) activity.findViewById(R.id.guide_count4))
					.setImageResource(R.drawable.float_off);
		} else if (position == 2) {
			((ImageView) activity.findViewById(R.id.guide_count1))
					.setImageResource(R.drawable.float_off);
			((ImageView) activity.findViewById(R.id.guide_count2))
					.setImageResource(R.drawable.float_off);
			((ImageView) activity.findViewById(R.id.guide_count3))
					.setImageResource(R.drawable.float_on);
			((ImageView) activity.findViewById(R.id.guide_count4))
					.setImageResource(R.drawable.float_off);
		} else if (position == 3) {
			((ImageView) activity.findViewById(R.id.guide_count1))
					.setImageResource(R.drawable.float_off);
			((ImageView) activity.findViewById(R.id.guide_count2))
					.setImageResource(R.drawable.float_off);
			((ImageView) activity.findViewById(R.id.guide_count3))
					.setImageResource(R.drawable.float_off);
			((ImageView) activity.findViewById(R.id.guide_count4))
					.setImageResource(R.drawable.float_on);
		}
	}

	/**
	 * Scroll progress is ignored; the dots change only once a page is selected.
	 */
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	/**
	 * Scroll state changes need no handling for the indicator.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
