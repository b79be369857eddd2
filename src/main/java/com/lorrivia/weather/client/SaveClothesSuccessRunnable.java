/*
 * Completes a successful update of an existing item on the UI thread: hides the loading view,
 * flags the detail, clothes and main screens to refresh, evicts the old cached image and closes
 * the screen.
 */
package com.lorrivia.weather.client;

import android.os.Environment;
import android.view.View;

import com.lorrivia.weather.image.ImageCache;

class SaveClothesSuccessRunnable implements Runnable {
	final SaveClothesThread saveThread;

	SaveClothesSuccessRunnable(SaveClothesThread saveThread) {
		super();
		this.saveThread = saveThread;
	}

	@Override
	public void run() {
		InputInformationActivity.hasCroppedImage = false;
		saveThread.saveListener.activity.findViewById(R.id.loading_refresh).setVisibility(
				View.GONE);// 关闭正在更改的提示框
		ClothesDetailActivity.needRefresh = true;
		// The detail page reopens under the category just saved.
		ClothesDetailActivity.clothesType = saveThread.saveListener.activity.defaultCategory;
		ClothesActivity.reloadPending = true;
		MainActivity.needRestart = true;
		// The cache key is the external storage path plus "/shang/" and the item name, the same
		// form SaveResultThread evicts.
		ImageCache
				.getInstance()
				.removeBitmap(
						Environment.getExternalStorageDirectory()
								+ "/shang/"
								+ saveThread.saveListener.activity.clothesName);// 更改或删除本件，ImageCache里自然要缺那张缓存啦
		saveThread.saveListener.activity.finish();
	}

}
