/*
 * Background thread that deletes the clothes named by the static ClothesDetailActivity.imageName
 * through ClothesDao. It posts a success or failure runnable to the UI thread, and with no name
 * set it does nothing and posts neither.
 */
package com.lorrivia.weather.client;

import com.lorrivia.weather.image.ClothesDao;

class DeleteClothesThread extends Thread {
    final DeleteClickListener parent;

    DeleteClothesThread(final DeleteClickListener deleteClickListener) {
        this.parent = deleteClickListener;
    }

    @Override
    public void run() {
        if (ClothesDetailActivity.imageName != null) {
            if (ClothesDao.getInstance(this.parent.activity)
                    .deleteByName(ClothesDetailActivity.imageName)) {
                this.parent.activity.runOnUiThread(new DeleteSuccessRunnable(this));
                return;
            }
            this.parent.activity.runOnUiThread(new DeleteFailRunnable(this));
        }
    }
}
