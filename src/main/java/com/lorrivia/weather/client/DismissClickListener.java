/*
 * Cancel button of the delete dialog that closes the dialog and leaves the clothes untouched.
 */
package com.lorrivia.weather.client;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ClothesDetailActivity activity;

    DismissClickListener(ClothesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.deleteDialog.dismiss();
    }
}
