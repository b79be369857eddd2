/*
 * Pager adapter that serves the detail activity's prebuilt pageViews list. Each page key is the
 * view itself, added to the pager on instantiate and removed on destroy.
 */
package com.lorrivia.weather.client;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class DetailPagerAdapter extends PagerAdapter {
    final ClothesDetailActivity activity;

    public DetailPagerAdapter(ClothesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.pageViews.size();
    }

    @Override
    public final Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView(
                this.activity.pageViews.get(position), 0);
        // Returning the view itself as the page key is what lets isViewFromObject compare by
        // identity.
        return this.activity.pageViews.get(position);
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public final void startUpdate(final View view) {
    }

    @Override
    public final void destroyItem(final View view, final int position, final Object o) {
        ((ViewPager) view).removeView(this.activity.pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so restoreState has nothing to read back.
        return null;
    }

    @Override
    public final void finishUpdate(View view) {
    }
}
