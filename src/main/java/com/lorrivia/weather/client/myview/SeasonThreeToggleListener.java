/*
 * Toggles SlideMenu's autumn image on click. Showing autumn hides the all image, and hiding it
 * restores all only when spring, summer and winter are GONE too.
 */
package com.lorrivia.weather.client.myview;

import android.view.View;
import android.view.View.OnClickListener;

class SeasonThreeToggleListener implements OnClickListener {
    final SlideMenu menu;

    SeasonThreeToggleListener(SlideMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (menu.autumnImage.getVisibility() == View.VISIBLE) {
            menu.autumnImage.setVisibility(View.GONE);
            // If another season is still visible, all stays hidden. For example, autumn off with
            // spring on leaves spring alone, which the filter maps to index 1.
            if (menu.springImage.getVisibility() == View.GONE
                    && menu.summerImage.getVisibility() == View.GONE
                    && menu.winterImage.getVisibility() == View.GONE) {
                menu.allImage.setVisibility(View.VISIBLE);
            }
        } else {
            menu.autumnImage.setVisibility(View.VISIBLE);
            menu.allImage.setVisibility(View.GONE);
        }
    }
}
