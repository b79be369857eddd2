package com.lorrivia.weather.client;

import android.view.View;

class BackgroundThreeClickListener implements View.OnClickListener {
    final ChangeBackgroundActivity activity;

    BackgroundThreeClickListener(ChangeBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The choice is stored as the string "3", not an int.
        this.activity.getSharedPreferences("SETTING_Infos", 0).edit().putString("BACKGROUND_NUM", "3")
                .commit();
        this.activity.bg1Image.setVisibility(8);
        this.activity.bg2Image.setVisibility(8);
        // Only bg3Image is visible: 0 is View.VISIBLE and 8 is View.GONE.
        this.activity.bg3Image.setVisibility(0);
        this.activity.bg4Image.setVisibility(8);
        this.activity.bg5Image.setVisibility(8);
        this.activity.bg6Image.setVisibility(8);
        this.activity.backgroundView.setBackgroundResource(R.drawable.bg3);
        // The static flags are set after the preference is committed.
        MainActivity.needBackgroundRefresh = true;
        ClothesActivity.backgroundChanged = true;
    }
}
