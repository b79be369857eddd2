/*
 * UI-thread step that binds the top list after its data loads. It sets the adapter and shows the
 * total and loaded counts. It shows the footer only for a full batch of 15 or more, toggles the
 * empty alert, then notifies the adapter and refreshes the filter labels.
 */
package com.lorrivia.weather.client;

import android.view.View;

class ShirtUiUpdateRunnable implements Runnable {
    final ClothesActivity activity;

    ShirtUiUpdateRunnable(ClothesActivity clothesActivity) {
        this.activity = clothesActivity;
    }

    public void run() {
        if (null != this.activity.topClothes) {
            this.activity.topList.setAdapter(this.activity.topAdapter);
            this.activity.topAllCountView.setText("" + this.activity.topLoadedCount);
            this.activity.topNowCountView.setText("" + this.activity.topClothes.size());
            // Fewer than 15 items, such as 12, hides the footer. With 15 or more, the footer stays
            // visible and only its progress indicator is hidden.
            if (this.activity.topClothes.size() < 15) {
                this.activity.topFooter.setVisibility(View.GONE);
            } else {
                this.activity.topFooterProgress.setVisibility(View.GONE);
                this.activity.topFooter.setVisibility(View.VISIBLE);
            }
            if (this.activity.topClothes.size() <= 0) {
                // The view is looked up and null-checked, so a layout without the alert is
                // tolerated.
                View view = this.activity.findViewById(R.id.shirt_emuty_alert);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                View view = this.activity.findViewById(R.id.shirt_emuty_alert);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
        // These two calls run even when topClothes is null, so topAdapter must already be set.
        this.activity.topAdapter.notifyDataSetChanged();
        this.activity.updateFilterLabels();
    }
}
