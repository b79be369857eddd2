package com.lorrivia.weather.client;

import android.view.View;

import java.util.ArrayList;

/**
 * Appends a fetched page to otherClothes on the UI thread, then rebuilds the rows from the whole
 * list.
 */
class OtherAppendRunnable implements Runnable {
    final ClothesActivity activity;
    private final ArrayList items;
    private final int position;

    OtherAppendRunnable(ClothesActivity clothesActivity, ArrayList items, int position) {
        this.activity = clothesActivity;
        this.items = items;
        this.position = position;
    }

    public void run() {
        for (int index = 0; index < this.items.size(); index++) {
            this.activity.otherClothes.add(this.items.get(index));
        }
        // Rows are cleared and regrouped from all items rather than extended, holding the list's
        // lock so threads reading rows never see it half rebuilt.
        synchronized (this.activity.otherRows) {
            this.activity.otherRows.clear();
            this.activity.groupIntoRows(this.activity.otherClothes, this.activity.otherRows);
        }
        new OtherSortThread(this, this.position).start();
        this.activity.otherNowCountView.setText("" + this.activity.otherClothes.size());
        // A page under 15 items is taken as the last, so the footer goes, otherwise only its
        // spinner is hidden.
        if (this.items.size() < 15) {
            this.activity.otherFooter.setVisibility(View.GONE);
        } else {
            this.activity.otherFooterProgress.setVisibility(View.GONE);
        }
    }
}
