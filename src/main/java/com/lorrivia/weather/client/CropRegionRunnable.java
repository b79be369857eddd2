/*
 * Handler task that adds the centred overlay for the current crop mode (0 square, otherwise
 * portrait) and redraws the view. When the view holds exactly one overlay, it stores that overlay
 * in the helper as the selected crop region.
 */
package com.lorrivia.weather.client;

import com.lorrivia.weather.client.myview.CropOverlay;

class CropRegionRunnable implements Runnable {
    final CropRegionHelper parent;

    CropRegionRunnable(CropRegionHelper cropRegionHelper) {
        this.parent = cropRegionHelper;
    }

    @Override
    public void run() {
        if (CropActivity.cropMode == 0) {
            this.parent.cropSquare();
        } else {
            this.parent.cropPortrait();
        }
        this.parent.activity.cropImageView.invalidate();
        if (this.parent.activity.cropImageView.cropItems.size() == 1) {
            this.parent.cropRegion = (CropOverlay) this.parent.activity.cropImageView.cropItems.get(0);
            this.parent.cropRegion.setSelected(true);
        }
    }
}
