/*
 * First load for the trouser tab, started by PageChangeListener on page 1. It stores ClothesDao's
 * count for trouserQuery, fills trouserClothes, and decodes each item's bitmap from the shang
 * folder on external storage. After each item it posts TrouserNotifyRunnable so the list fills in
 * step by step. Finally it posts TrouserEmptyAlertRunnable.
 */
package com.lorrivia.weather.client;

import android.graphics.Bitmap;
import android.os.Environment;

import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.ClothesDao;

class TrouserImageLoadThread extends Thread {
    final PageChangeListener owner;

    TrouserImageLoadThread(PageChangeListener pageChangeListener) {
        this.owner = pageChangeListener;
    }

    public void run() {
        this.owner.activity.trouserLoadedCount = ClothesDao.getInstance(this.owner.activity).countKuzhi(this.owner.activity.trouserQuery);
        this.owner.activity.loadTrouserClothes(this.owner.activity.trouserQuery);
        // If the load leaves trouserClothes null, no bitmaps are decoded and only the alert step
        // runs, showing the empty alert.
        if (this.owner.activity.trouserClothes != null) {
            for (int index = 0; index < this.owner.activity.trouserClothes.size(); index++) {
                String key = ((ImageItem) this.owner.activity.trouserClothes.get(index)).getKey();
                try {
                    // The path is the external storage root, then /shang/, then the item's key.
                    Bitmap bitmap = BitmapUtils.loadBitmap(Environment.getExternalStorageDirectory() + "/shang/" + key);
                    ((ImageItem) this.owner.activity.trouserClothes.get(index)).setBitmap(bitmap);
                } catch (OutOfMemoryError e) {
                    // an image that does not fit in memory is left without a bitmap
                }
                // One notify is posted per item, including items whose decode ran out of memory.
                this.owner.activity.runOnUiThread(new TrouserNotifyRunnable(this));
            }
        }
        this.owner.activity.runOnUiThread(new TrouserEmptyAlertRunnable(this));
    }
}
