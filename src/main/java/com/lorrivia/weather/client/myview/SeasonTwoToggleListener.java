/*
 * Toggles SlideMenu's summer image on click. Turning summer on clears the all image, and turning
 * it off shows all again once spring, autumn and winter are GONE.
 */
package com.lorrivia.weather.client.myview;

import android.view.View;
import android.view.View.OnClickListener;

class SeasonTwoToggleListener implements OnClickListener {
    final SlideMenu menu;

    SeasonTwoToggleListener(SlideMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (menu.summerImage.getVisibility() == View.VISIBLE) {
            menu.summerImage.setVisibility(View.GONE);
            // Example: summer and winter on, summer clicked. Winter is still visible, so all stays
            // hidden and the filter later gives index 4.
            if (menu.springImage.getVisibility() == View.GONE
                    && menu.autumnImage.getVisibility() == View.GONE
                    && menu.winterImage.getVisibility() == View.GONE) {
                menu.allImage.setVisibility(View.VISIBLE);
            }
        } else {
            menu.summerImage.setVisibility(View.VISIBLE);
            menu.allImage.setVisibility(View.GONE);
        }
    }
}
