/*
 * First load for the other tab, started by PageChangeListener on page 3. It stores ClothesDao's
 * count for otherQuery, fills otherClothes, and then decodes each item's bitmap from the shang
 * folder on external storage. After each item it posts OtherNotifyRunnable so the list fills in
 * one by one. Last, it posts OtherEmptyAlertRunnable.
 */
package com.lorrivia.weather.client;

import android.graphics.Bitmap;
import android.os.Environment;

import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.ClothesDao;

class OtherImageLoadThread extends Thread {
    final PageChangeListener owner;

    OtherImageLoadThread(PageChangeListener pageChangeListener) {
        this.owner = pageChangeListener;
    }

    public void run() {
        this.owner.activity.otherLoadedCount = ClothesDao.getInstance(this.owner.activity).countQita(this.owner.activity.otherQuery);
        this.owner.activity.loadOtherClothes(this.owner.activity.otherQuery);
        // If the load leaves otherClothes null, no bitmaps are decoded and only the alert step is
        // posted, which then shows the empty alert.
        if (this.owner.activity.otherClothes != null) {
            for (int index = 0; index < this.owner.activity.otherClothes.size(); index++) {
                String key = ((ImageItem) this.owner.activity.otherClothes.get(index)).getKey();
                try {
                    // The path is the external storage root, then /shang/, then the item's key.
                    Bitmap bitmap = BitmapUtils.loadBitmap(Environment.getExternalStorageDirectory() + "/shang/" + key);
                    ((ImageItem) this.owner.activity.otherClothes.get(index)).setBitmap(bitmap);
                } catch (OutOfMemoryError e) {
                    // an image that does not fit in memory is left without a bitmap
                }
                // One notify is posted per item, including items whose decode ran out of memory.
                this.owner.activity.runOnUiThread(new OtherNotifyRunnable(this));
            }
        }
        this.owner.activity.runOnUiThread(new OtherEmptyAlertRunnable(this));
    }
}
