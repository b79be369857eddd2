/*
 * Runnable for the clothes list screen that shows a long success toast, then tells the list
 * adapter its data changed so the rows redraw.
 */
package com.lorrivia.weather.client;

import android.widget.Toast;

class AddSuccessRunnable implements Runnable {
    final ClothesListActivity activity;

    AddSuccessRunnable(ClothesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, this.activity.getString(R.string.add_clothes_success), Toast.LENGTH_LONG)
                .show();
        this.activity.listAdapter.notifyDataSetChanged();
    }
}
