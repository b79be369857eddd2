/*
 * Click handler on the clothes list screen that closes the activity with finish.
 */
package com.lorrivia.weather.client;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final ClothesListActivity activity;

    FinishClickListener2(final ClothesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
