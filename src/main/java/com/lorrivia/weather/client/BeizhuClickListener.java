/*
 * Click handler on the clothes detail screen that opens InputBeizhuActivity with an empty beizhu
 * extra and slides it in from below. It starts the activity for result with request code 2, which
 * identifies this reply in the detail activity's onActivityResult.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

class BeizhuClickListener implements View.OnClickListener {
    final ClothesDetailActivity activity;

    BeizhuClickListener(final ClothesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(this.activity, InputBeizhuActivity.class);
        intent.putExtra("com.lorrivia.weather.client.beizhu", "");
        this.activity.startActivityForResult(intent, 2);
        this.activity.overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
    }
}
