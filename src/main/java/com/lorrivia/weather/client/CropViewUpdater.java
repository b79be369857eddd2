/*
 * UI-thread runnable that loads originalBitmap into the crop view and centres it both ways only
 * while the view's scale is exactly 1.
 */
package com.lorrivia.weather.client;

class CropViewUpdater implements Runnable {
    final CropActivity activity;

    CropViewUpdater(final CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.cropImageView.setBitmap(this.activity.originalBitmap, true);
        if (this.activity.cropImageView.getScale() == 1.0f) {
            this.activity.cropImageView.center(true, true);
        }
    }
}
