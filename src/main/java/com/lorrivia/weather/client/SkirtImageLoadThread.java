/*
 * First load for the skirt tab, started by PageChangeListener on page 2. It stores ClothesDao's
 * count for skirtQuery, fills skirtClothes, and decodes each item's bitmap from the shang folder
 * on external storage. It posts a SkirtNotifyRunnable after each item so the list fills in
 * gradually, and last it posts SkirtEmptyAlertRunnable.
 */
package com.lorrivia.weather.client;

import android.graphics.Bitmap;
import android.os.Environment;

import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.ClothesDao;

class SkirtImageLoadThread extends Thread {
    final PageChangeListener owner;

    SkirtImageLoadThread(PageChangeListener pageChangeListener) {
        owner = pageChangeListener;
    }

    public void run() {
        owner.activity.skirtLoadedCount = ClothesDao.getInstance(owner.activity).countQunzhi(owner.activity.skirtQuery);
        owner.activity.loadSkirtClothes(owner.activity.skirtQuery);
        // If the load leaves skirtClothes null, nothing is decoded and only the alert step runs,
        // which then shows the empty alert.
        if (owner.activity.skirtClothes != null) {
            for (int index = 0; index < owner.activity.skirtClothes.size(); index++) {
                String key = ((ImageItem) owner.activity.skirtClothes.get(index)).getKey();
                try {
                    // The path is the external storage root, then /shang/, then the item's key.
                    Bitmap bitmap = BitmapUtils.loadBitmap(Environment.getExternalStorageDirectory() + "/shang/" + key);
                    ((ImageItem) owner.activity.skirtClothes.get(index)).setBitmap(bitmap);
                } catch (OutOfMemoryError e) {
                    // an image that does not fit in memory is left without a bitmap
                }
                // A notify is posted for every item, even one whose decode ran out of memory.
                owner.activity.runOnUiThread(new SkirtNotifyRunnable(this));
            }
        }
        owner.activity.runOnUiThread(new SkirtEmptyAlertRunnable(this));
    }

}
