package com.lorrivia.weather.client;

import android.view.View;

import java.util.ArrayList;

/**
 * Appends a fetched page to skirtClothes on the UI thread, then rebuilds the rows from the whole
 * list.
 */
class SkirtAppendRunnable implements Runnable {
    final ClothesActivity activity;
    private final ArrayList items;
    private final int position;

    SkirtAppendRunnable(ClothesActivity clothesActivity, ArrayList items, int position) {
        activity = clothesActivity;
        this.items = items;
        this.position = position;
    }

    public void run() {
        for (int i = 0; i < items.size(); i++) {
            activity.skirtClothes.add(items.get(i));
        }
        // Rows are cleared and regrouped from all items rather than extended, holding the list's
        // lock so threads reading rows never see it half rebuilt.
        synchronized (activity.skirtRows) {
            activity.skirtRows.clear();
            activity.groupIntoRows(activity.skirtClothes, activity.skirtRows);
        }
        new SkirtSortThread(this, position).start();
        activity.skirtNowCountView.setText("" + activity.skirtClothes.size());
        // A page under 15 items is taken as the last, so the footer goes, otherwise only its
        // spinner is hidden.
        if (items.size() < 15) {
            activity.skirtFooter.setVisibility(View.GONE);
            return;
        } else {
            activity.skirtFooterProgress.setVisibility(View.GONE);
            return;
        }
    }
}
