/*
 * Loads thumbnails for the secondary clothes list, one at a time, from files under /shang/ on
 * external storage. Each bitmap is pushed into secondaryAdapter.
 */
package com.lorrivia.weather.client;

import android.graphics.Bitmap;
import android.os.Environment;

import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.image.BitmapUtils;

/**
 * 加载第二组衣服的图片
 */
class LoadTryClothesImagesThread extends Thread {
	final MainActivity activity;

	LoadTryClothesImagesThread(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		for (int i = 0; i < this.activity.secondaryClothes.size(); i++) {
			// The adapter is checked on every pass, so if it becomes null partway through, the
			// remaining items are skipped.
			if (this.activity.secondaryAdapter != null) {
				try {
					final String name = ((ImageItem) this.activity.secondaryClothes.get(i))
							.getKey();
					final Bitmap bm = BitmapUtils.loadBitmapSmall(Environment
							.getExternalStorageDirectory() + "/shang/" + name);
					// Message 2 reaches MainHandler, which refreshes secondaryAdapter. The message
					// is only sent when updateBitmap reports a change, and an OutOfMemoryError
					// drops just that one item.
					if (this.activity.secondaryAdapter.updateBitmap(i, bm)) {
						this.activity.sendMessage(2,
								null);
					}
				} catch (final java.lang.OutOfMemoryError e) {
				}
			}
		}
		this.activity.needRefreshLists = true;
	}
}
