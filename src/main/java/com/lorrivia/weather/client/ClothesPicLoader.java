/*
 * UI-thread runnable that puts the bitmap of the first entry in the activity's clothesList into
 * the clothes_pic ImageView of the given view, so that list needs at least one entry.
 */
package com.lorrivia.weather.client;

import android.view.View;
import android.widget.ImageView;

class ClothesPicLoader implements Runnable {
    final DetailSaveBitmapThread holder;
    private final View view;

    ClothesPicLoader(final DetailSaveBitmapThread holder, final View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void run() {
        ((ImageView) this.view.findViewById(R.id.clothes_pic)).setImageBitmap(this
                .holder.activity.clothesList.get(0).getBitmap());
    }
}
