/*
 * Builds the crop overlay for the crop screen and cuts the chosen region out of the original
 * bitmap. backupMatrix captures the image view's matrix and posts CropRegionRunnable, which calls
 * cropSquare or cropPortrait to place a centred overlay in bitmap coordinates. cropBitmap later
 * copies the overlay's rectangle into a new bitmap and recycles the original.
 */
package com.lorrivia.weather.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lorrivia.weather.client.myview.CropOverlay;

class CropRegionHelper {
    /**
     * Image view matrix captured in backupMatrix and passed to each overlay, so cropSquare and
     * cropPortrait must run after it is set.
     */
    private Matrix matrix;
    /**
     * Selected overlay, set by CropRegionRunnable when the view holds exactly one item; cropBitmap
     * returns null while it is unset.
     */
    CropOverlay cropRegion;
    final CropActivity activity;

    CropRegionHelper(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    // Centred square crop region as large as the bitmap allows
    final void cropSquare() {
        CropOverlay cropOverlay = new CropOverlay(this.activity.cropImageView);
        int width = this.activity.originalBitmap.getWidth();
        int height = this.activity.originalBitmap.getHeight();
        Rect rect = new Rect(0, 0, width, height);
        // The side is the shorter edge, e.g. 800x600 gives side 600, left (800 - 600) / 2 = 100
        // and top 0.
        int side = width > height ? height : width;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        cropOverlay.setup(this.matrix, rect, new RectF(left, top, left + side, side + top),
                false, true, this.activity.getResources().getDisplayMetrics().densityDpi
                        / 160.0f);
        this.activity.cropImageView.addItem(cropOverlay);
    }

    // Centred 3:4 portrait crop region
    final void cropPortrait() {
        int cropHeight;
        int cropWidth = 0;
        CropOverlay cropOverlay = new CropOverlay(this.activity.cropImageView);
        int width = this.activity.originalBitmap.getWidth();
        int height = this.activity.originalBitmap.getHeight();
        Rect rect = new Rect(0, 0, width, height);
        // Landscape keeps the full height with width three quarters of it, e.g. 800x600 gives
        // 450x600 at left 175.
        if (width > height) {
            cropWidth = (int) (height * 0.75d);
            cropHeight = height;
        } else if (height >= width) {
            // A portrait narrower than 3:4 keeps the full width with height width * 1.33, e.g.
            // 300x600 gives 300x399 at top 100.
            if (height * 0.75d > width) {
                cropHeight = (int) (width * 1.33d);
                cropWidth = width;
            } else {
                // Otherwise the full height is kept with width three quarters of it, e.g. 500x600
                // gives 450x600 at left 25.
                cropWidth = (int) (height * 0.75d);
                cropHeight = height;
            }
        } else {
            cropHeight = 0;
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        cropOverlay.setup(this.matrix, rect, new RectF(left, top, left + cropWidth, top + cropHeight),
                false, true, this.activity.getResources().getDisplayMetrics().densityDpi
                        / 160.0f);
        this.activity.cropImageView.addItem(cropOverlay);
    }

    final Bitmap cropBitmap() {
        if (this.cropRegion == null) {
            return null;
        }
        try {
            Rect cropRect = this.cropRegion.getCropRect();
            int width = cropRect.width();
            int height = cropRect.height();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect rect = new Rect(0, 0, width, height);
            canvas.drawBitmap(this.activity.originalBitmap, cropRect, rect, null);
            // The original is recycled right after the copy to free memory, and CropSaveThread
            // stores the returned crop in originalBitmap.
            if (this.activity.originalBitmap != null) {
                this.activity.originalBitmap.recycle();
                this.activity.originalBitmap = null;
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
            if (this.activity.originalBitmap != null) {
                this.activity.originalBitmap.recycle();
                this.activity.originalBitmap = null;
            }
            this.activity.finish();
            return null;
        }
    }

    public void backupMatrix() {
        // getImageMatrix hands out the view's own matrix object, which follows the bitmap set by
        // the CropViewUpdater posted before, so the overlay is set up with the mapping then in force.
        this.matrix = this.activity.cropImageView.getImageMatrix();
        this.activity.handler.post(new CropRegionRunnable(this));
    }
}
