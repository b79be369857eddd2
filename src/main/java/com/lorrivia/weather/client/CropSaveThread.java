/*
 * Background thread that saves the crop by replacing originalBitmap with the cropped bitmap and
 * writing it as PNG under CROPED_IMAGE. On success it frees the bitmap and sets
 * InputInformationActivity.hasCroppedImage. It then posts CropFinishRunnable and closes the crop
 * screen, going on to EraserPicActivity unless the source was cutpic.
 */
package com.lorrivia.weather.client;

import android.content.Intent;

import com.lorrivia.weather.image.BitmapUtils;

class CropSaveThread extends Thread {
    final CropActivity activity;

    CropSaveThread(final CropActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.originalBitmap = this.activity.cropRegionHelper.cropBitmap();
        if (this.activity.originalBitmap != null) {
            if (BitmapUtils.saveBytesToSd(BitmapUtils.bitmapToPngBytes(this.activity.originalBitmap),
                    "CROPED_IMAGE")) {
                this.activity.originalBitmap.recycle();
                this.activity.originalBitmap = null;
                InputInformationActivity.hasCroppedImage = true;
            }
        }
        // Posted whether or not the save worked, so the dialog is closed and isCropping cleared in
        // either case.
        this.activity.runOnUiThread(new CropFinishRunnable(this));
        if ("cutpic".equals(this.activity.fromSource)) {
            this.activity.finish();
            return;
        }
        this.activity.finish();
        final Intent intent = new Intent(this.activity, EraserPicActivity.class);
        intent.putExtra("com.lorrivia.weather.client.fromui", "crop");
        intent.putExtra("com.lorrivia.weather.client.name", "");
        intent.putExtra("com.lorrivia.weather.client.type", "");
        this.activity.startActivity(intent);
    }
}
