package com.lorrivia.weather.client;

import android.view.View;

/**
 * Footer click handler that fetches the next skirt page on a background thread.
 */
class LoadMoreClickListener implements View.OnClickListener {
    final ClothesActivity activity;

    LoadMoreClickListener(ClothesActivity clothesActivity) {
        activity = clothesActivity;
    }

    public void onClick(View view) {
        // skirtLoading works as a busy flag, so repeated clicks start one load; SkirtSortThread
        // resets it.
        if (activity.skirtLoading == false) {
            activity.skirtLoading = true;
            activity.skirtPage++;
            activity.skirtFooterProgress.setVisibility(View.VISIBLE);
            new LoadMoreThread(this).start();
        }
    }
}
