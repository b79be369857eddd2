/*
 * Loads thumbnails for the primary clothes list, one at a time, from files under /shang/ on
 * external storage. Each bitmap is pushed into primaryAdapter.
 */
package com.lorrivia.weather.client;

import android.graphics.Bitmap;
import android.os.Environment;

import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.image.BitmapUtils;

/**
 * 加载衣服内容的线程
 */
class LoadClothesImagesThread extends Thread {
	final MainActivity activity;

	LoadClothesImagesThread(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		for (int i = 0; i < this.activity.primaryClothes.size(); i++) {
			// The adapter is checked on every pass, so if it becomes null partway through, the
			// remaining items are skipped.
			if (this.activity.primaryAdapter != null) {
				try {
					final String name = ((ImageItem) this.activity.primaryClothes.get(i))
							.getKey();
					final Bitmap bm = BitmapUtils.loadBitmapSmall(Environment
							.getExternalStorageDirectory() + "/shang/" + name);
					// Message 1 reaches MainHandler, which refreshes primaryAdapter. The message
					// is only sent when updateBitmap reports a change, and an OutOfMemoryError
					// drops just that one item.
					if (this.activity.primaryAdapter.updateBitmap(i, bm)) {
						this.activity.sendMessage(1,
								null);
					}
				} catch (final java.lang.OutOfMemoryError e) {
				}
			}
		}
		this.activity.needRefreshLists = true;
	}
}
