/*
 * Confirm button of the delete dialog, which closes the dialog and then deletes the current
 * clothes on a background thread so the ClothesDao call stays off the UI thread.
 */
package com.lorrivia.weather.client;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final ClothesDetailActivity activity;

    DeleteClickListener(ClothesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.deleteDialog.dismiss();
        final DeleteClothesThread deleteClothesThread = new DeleteClothesThread(this);
        deleteClothesThread.start();
    }
}
