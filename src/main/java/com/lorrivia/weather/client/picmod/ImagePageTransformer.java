/*
 * Scales and fades each ViewPager page by its offset: full size and opacity at the centre, down to
 * 85% and half opacity one page away, and invisible beyond that.
 */
package com.lorrivia.weather.client.picmod;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transition of the viewer: the page leaving shrinks and fades while the next slides in.
 */
class ImagePageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.85f;
	private static final float MIN_ALPHA = 0.5f;

	final CommonImageShowActivity activity;

	ImagePageTransformer(CommonImageShowActivity activity) {
		this.activity = activity;
	}

	/**
	 * position is the page's offset from the centre in page widths: 0 shown, -1 one page to the
	 * left, 1 one page to the right.
	 */
	@Override
	public void transformPage(View page, float position) {
		if (position < -1 || position > 1) {
			// Off screen.
			page.setAlpha(0f);
		} else {
			// Example: position 0.1 gives scale 0.9 and alpha 0.5 + 0.05 / 0.15 * 0.5 = 0.67. From
			// 0.15 outward both stay at their minimums.
			float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
			page.setScaleX(scale);
			page.setScaleY(scale);
			page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
		}
	}
}
