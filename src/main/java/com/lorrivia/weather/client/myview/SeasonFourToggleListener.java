/*
 * Toggles SlideMenu's winter image on click and keeps the all image consistent with it. Selecting
 * winter hides all.
 */
package com.lorrivia.weather.client.myview;

import android.view.View;
import android.view.View.OnClickListener;

class SeasonFourToggleListener implements OnClickListener {
    final SlideMenu menu;

    SeasonFourToggleListener(SlideMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (menu.winterImage.getVisibility() == View.VISIBLE) {
            menu.winterImage.setVisibility(View.GONE);
            // The test is for GONE, so a season that is INVISIBLE rather than GONE keeps all
            // hidden.
            if (menu.springImage.getVisibility() == View.GONE
                    && menu.summerImage.getVisibility() == View.GONE
                    && menu.autumnImage.getVisibility() == View.GONE) {
                menu.allImage.setVisibility(View.VISIBLE);
            }
        } else {
            menu.winterImage.setVisibility(View.VISIBLE);
            // Deselecting winter brings all back only when the other three seasons are also GONE.
            menu.allImage.setVisibility(View.GONE);
        }
    }
}
