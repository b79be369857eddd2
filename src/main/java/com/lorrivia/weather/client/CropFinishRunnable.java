/*
 * UI-thread step posted by the crop save thread. It resets the crop view, re-enables touch and
 * closes the waiting dialog if one exists, then clears isCropping last so a new save can start.
 */
package com.lorrivia.weather.client;

class CropFinishRunnable implements Runnable {
    final CropSaveThread parent;

    CropFinishRunnable(final CropSaveThread cropSaveThread) {
        this.parent = cropSaveThread;
    }

    @Override
    public void run() {
        this.parent.activity.resetCrop();
        this.parent.activity.cropImageView.setTouchEnable(true);
        if (this.parent.activity.waitingDialog != null) {
            this.parent.activity.waitingDialog.dismiss();
            this.parent.activity.waitingDialog.cancel();
        }
        this.parent.activity.isCropping = false;
    }
}
