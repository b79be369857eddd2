/*
 * Keeps the two page indicator dots of the clothes detail pager in step with the selected page.
 */
package com.lorrivia.weather.client;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final ClothesDetailActivity activity;

    DetailPageChangeListener(ClothesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // Page 0 lights the first dot and every other position lights the second, so a pager with
        // more than two pages would still light only the second dot.
        if (position == 0) {
            ((ImageView) this.activity.findViewById(R.id.detail_page1)).setImageResource(R.drawable.float_on);
            ((ImageView) this.activity.findViewById(R.id.detail_page2)).setImageResource(R.drawable.float_off);
            return;
        }
        ((ImageView) this.activity.findViewById(R.id.detail_page1)).setImageResource(R.drawable.float_off);
        ((ImageView) this.activity.findViewById(R.id.detail_page2)).setImageResource(R.drawable.float_on);
    }

    /**
     * Scroll offsets are ignored; only onPageSelected changes the indicators.
     */
    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
