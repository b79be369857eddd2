/*
 * Saves the eraser result as PNG from a worker thread under picName, or under "CROPED_IMAGE" when
 * opened from "crop". On success it calls recycleBitmaps, flags the clothes screens to refresh,
 * evicts the cached image and finishes; on failure it posts a toast.
 */
package com.lorrivia.weather.client;

import android.os.Environment;

import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.ImageCache;

class SaveResultThread extends Thread {
	final EraserResultActivity resultActivity;

	SaveResultThread(EraserResultActivity resultActivity) {
		super();
		this.resultActivity = resultActivity;
	}

	@Override
	public void run() {
		if ("crop".equals(resultActivity.fromUi)) {
			resultActivity.picName = "CROPED_IMAGE";
		}
		boolean saveStatus = BitmapUtils.saveBytesToSd(BitmapUtils
				.bitmapToPngBytes(EraserPicActivity.resultBitmap),
				resultActivity.picName);
		if (resultActivity.waitingDialog != null) {
			resultActivity.waitingDialog.dismiss();
			resultActivity.waitingDialog.cancel();
		}
		if (saveStatus) {// 保存成功
			EraserPicActivity.recycleBitmaps();
			ClothesDetailActivity.needRefresh = true;
			ClothesActivity.reloadPending = true;
			// The key matches the form SaveClothesSuccessRunnable uses: external storage path,
			// "/shang/" and the file name.
			ImageCache.getInstance().removeBitmap(
					Environment.getExternalStorageDirectory() + "/shang" + "/"
							+ resultActivity.picName);
			EraserPicActivity.finishOnResume = true;
			resultActivity.finish();
		} else {
			resultActivity.runOnUiThread(new SaveFailToastRunnable(this));
		}
	}

}
