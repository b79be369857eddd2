/*
 * Toggles SlideMenu's spring image between VISIBLE and GONE on each click. allImage is shown again
 * once no season image is left. The season images and allImage together are the state that
 * SeasonFilterAnimListener turns into a filter.
 */
package com.lorrivia.weather.client.myview;

import android.view.View;
import android.view.View.OnClickListener;

class SeasonOneToggleListener implements OnClickListener {
    final SlideMenu menu;

    SeasonOneToggleListener(SlideMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // 点的春，本来是显示的，现在就不显示了
        if (menu.springImage.getVisibility() == View.VISIBLE) {
            menu.springImage.setVisibility(View.GONE);
            // 其他季节都没选中时，重新显示“ALL”的图片
            if (menu.summerImage.getVisibility() == View.GONE
                    && menu.autumnImage.getVisibility() == View.GONE
                    && menu.winterImage.getVisibility() == View.GONE) {
                menu.allImage.setVisibility(View.VISIBLE);
            }
        } else {
            // Example: with only all visible, a click shows spring and hides all, and the next
            // filter run yields index 1 with " AND season=1".
            menu.springImage.setVisibility(View.VISIBLE);
            // 不管该显示的显示没有，反正ALL的从显示到不显示了
            menu.allImage.setVisibility(View.GONE);
        }
    }
}
