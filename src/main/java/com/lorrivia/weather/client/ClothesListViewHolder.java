/*
 * Per-row cache of a clothes list row's image, progress bar and comment button, which the adapter
 * stores in the row's tag.
 */
package com.lorrivia.weather.client;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

class ClothesListViewHolder {
    Button commentButton;
    ImageView image;
    ProgressBar progress;
    final ClothesListActivity activity;

    ClothesListViewHolder(ClothesListActivity clothesListActivity) {
        this.activity = clothesListActivity;
    }
}
