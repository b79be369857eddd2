package com.lorrivia.weather.client;

import android.view.View;

import java.util.ArrayList;

/**
 * Appends a fetched page to topClothes on the UI thread, then rebuilds the rows from the whole
 * list.
 */
class ShirtAppendRunnable implements Runnable {
    final ClothesActivity activity;
    private final ArrayList items;
    private final int position;

    ShirtAppendRunnable(ClothesActivity clothesActivity, ArrayList items, int position) {
        activity = clothesActivity;
        this.items = items;
        this.position = position;
    }

    public void run() {
        for (int index = 0; index < items.size(); index++) {
            activity.topClothes.add(items.get(index));
        }
        // Rows are cleared and regrouped from all items rather than extended, holding the list's
        // lock so threads reading rows never see it half rebuilt.
        synchronized (activity.topRows) {
            activity.topRows.clear();
            activity.groupIntoRows(activity.topClothes, activity.topRows);
        }
        new ShirtSortThread(this, position).start();
        activity.topNowCountView.setText("" + activity.topClothes.size());
        // A page under 15 items is taken as the last, so the footer goes, otherwise only its
        // spinner is hidden.
        if (items.size() < 15) {
            activity.topFooter.setVisibility(View.GONE);
            return;
        } else {
            activity.topFooterProgress.setVisibility(View.GONE);
            return;
        }
    }
}
