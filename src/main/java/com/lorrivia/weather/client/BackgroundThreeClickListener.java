/*
 * Click handler that picks the third background. It stores "3" under BACKGROUND_NUM in the private
 * SETTING_Infos preferences, shows only the third preview image, and applies the bg3 drawable to
 * the screen's background view. It then raises static flags so the main and clothes screens know
 * to redraw their backgrounds.
 */
package com.lorrivia.weather.client;

import android.content.Context;
import android.view.View;

class BackgroundThreeClickListener implements View.OnClickListener {
    final ChangeBackgroundActivity activity;

    BackgroundThreeClickListener(ChangeBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE).edit().putString("BACKGROUND_NUM", "3")
                .commit();
        this.activity.bg1Image.setVisibility(View.GONE);
        this.activity.bg2Image.setVisibility(View.GONE);
        // Only bg3Image is visible.
        this.activity.bg3Image.setVisibility(View.VISIBLE);
        this.activity.bg4Image.setVisibility(View.GONE);
        this.activity.bg5Image.setVisibility(View.GONE);
        this.activity.bg6Image.setVisibility(View.GONE);
        this.activity.backgroundView.setBackgroundResource(R.drawable.bg3);
        MainActivity.needBackgroundRefresh = true;
        ClothesActivity.backgroundChanged = true;
    }
}
