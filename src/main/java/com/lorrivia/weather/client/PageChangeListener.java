/*
 * Reacts to the ViewPager changing page in ClothesActivity. For pages 0 to 3 it highlights the
 * matching menu tab, records the page in the static currentTab, and starts background threads.
 * Pages 1 to 3 start their tab's first image load only when that tab's loaded flag and the paired
 * refreshing flag are both false. Each of pages 0 to 3 also starts a refresh thread that frees
 * bitmaps on other tabs and reloads the new tab's visible rows.
 */
package com.lorrivia.weather.client;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ClothesActivity activity;

    PageChangeListener(ClothesActivity clothesActivity) {
        this.activity = clothesActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // keepLoading becomes true for any page, including a page outside 0 to 3.
        this.activity.keepLoading = true;
        switch (position) {
            case 0:
                this.activity.selectMenuTab(0);
                ClothesActivity.currentTab = 0;
                new TabSwitchThread(this).start();
                break;
            case 1:
                this.activity.selectMenuTab(1);
                ClothesActivity.currentTab = 1;
                if (!this.activity.trouserDataLoaded && !this.activity.otherRefreshing) {
                    new TrouserImageLoadThread(this).start();
                }
                // The refresh thread starts at once without waiting for TrouserImageLoadThread, so
                // the two can work on the same lists in parallel.
                new AllRefreshThread(this).start();
                break;
            case 2:
                this.activity.selectMenuTab(2);
                ClothesActivity.currentTab = 2;
                if (!this.activity.skirtDataLoaded && !this.activity.skirtRefreshing) {
                    // As on page 1, the first load and the refresh thread run at the same time,
                    // with no order between them.
                    new SkirtImageLoadThread(this).start();
                }
                new ShirtSkirtRefreshThread(this).start();
                break;
            case 3:
                this.activity.selectMenuTab(3);
                ClothesActivity.currentTab = 3;
                if (!this.activity.otherDataLoaded && !this.activity.trouserRefreshing) {
                    // The other tab's first load starts only when both otherDataLoaded and
                    // trouserRefreshing are false.
                    new OtherImageLoadThread(this).start();
                }
                new LastRefreshThread(this).start();
                break;
            default:
                break;
        }
    }
}
