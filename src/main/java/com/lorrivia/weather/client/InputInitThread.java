/*
 * Worker thread that prepares the input form for an existing item named clothesName. It looks up
 * the ImageItem in ClothesDao, reads that file's bytes, and writes them to both ORIGINAL_IMAGE and
 * CROPED_IMAGE. It then passes both save results and the item to InputInitUiRunnable on the UI
 * thread.
 */
package com.lorrivia.weather.client;

import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.ClothesDao;

class InputInitThread extends Thread{
	final InputInformationActivity activity;
	InputInitThread(InputInformationActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		ImageItem image = ClothesDao.getInstance(activity).findByName(activity.clothesName);
		byte[] contents = BitmapUtils.readFileFromSd(activity.clothesName);
		boolean originSaved = BitmapUtils.saveBytesToSd(contents, "ORIGINAL_IMAGE");
		boolean cropSaved = BitmapUtils.saveBytesToSd(contents, "CROPED_IMAGE");
		activity.runOnUiThread(new InputInitUiRunnable(this, originSaved, cropSaved, image));
	}
}
