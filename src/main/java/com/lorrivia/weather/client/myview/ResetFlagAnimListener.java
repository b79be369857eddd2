/*
 * Animation listener for SlideMenu2 that only clears pendingReset when an animation ends. Start
 * and repeat events do nothing.
 */
package com.lorrivia.weather.client.myview;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class ResetFlagAnimListener implements AnimationListener {
    final SlideMenu2 menu;

    ResetFlagAnimListener(SlideMenu2 menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Unlike SeasonFilterAnimListener, nothing else happens at the end, whether or not the
        // flag was set.
        if (menu.pendingReset) {
            menu.pendingReset = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
