/*
 * Click handler for a row's comment button. It shows the activity's waiting dialog first, then
 * saves that row's clothes on a background thread so the UI thread is not blocked.
 */
package com.lorrivia.weather.client;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final ClothesListAdapter adapter;
    private final int position;

    CommentClickListener(ClothesListAdapter clothesListAdapter, int position) {
        this.adapter = clothesListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.showWaitingDialog();
        new CommentThread(this, this.position).start();
    }
}
