/*
 * Background thread that applies the eraser. It reads the background and mask bitmaps from the
 * paint view, combines them with eraseWithMask, and keeps all three in static fields shared
 * through the EraserPicActivity class. After closing the waiting dialog, it either posts a failure
 * toast or opens EraserResultActivity with the name, type and source extras.
 */
package com.lorrivia.weather.client;

import android.content.Intent;

class EraserProcessThread extends Thread {
    final EraserPicActivity activity;

    EraserProcessThread(final EraserPicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        EraserPicActivity.originalBitmap = this.activity.paintView.getBackgroundBitmap();
        EraserPicActivity.maskBitmap = this.activity.paintView.getMaskBitmap();
        EraserPicActivity.resultBitmap = this.activity.eraseWithMask(EraserPicActivity.originalBitmap,
                EraserPicActivity.maskBitmap);
        if (this.activity.waitingDialog != null) {
            this.activity.waitingDialog.dismiss();
            this.activity.waitingDialog.cancel();
        }
        if (EraserPicActivity.resultBitmap == null) {
            this.activity.runOnUiThread(new EraserFailRunnable(this));
            return;
        }
        final Intent intent = new Intent(this.activity, EraserResultActivity.class);
        intent.putExtra("com.lorrivia.weather.client.name", this.activity.picName);
        intent.putExtra("com.lorrivia.weather.client.type", this.activity.category);
        intent.putExtra("com.lorrivia.weather.client.fromui", this.activity.fromUi);
        this.activity.startActivity(intent);
    }
}
