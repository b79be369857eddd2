/*
 * Background thread that decodes the image named by ClothesDetailActivity.imageName from the shang
 * folder on external storage and stores it as the first list item's bitmap.
 */
package com.lorrivia.weather.client;

import android.os.Environment;
import android.view.View;

import com.lorrivia.weather.image.BitmapUtils;

class DetailSaveBitmapThread extends Thread {

	final ClothesDetailActivity activity;
	private final View view;

	DetailSaveBitmapThread(final ClothesDetailActivity activity, final View view) {
		this.activity = activity;
		this.view = view;
	}

	public void run() {
		activity.clothesList
				.get(0)
				.setBitmap(
						BitmapUtils.decodeFileSafely(Environment
								.getExternalStorageDirectory()
								+ "/shang/"
								+ ClothesDetailActivity.imageName, true, activity));
		// The view update is posted to the UI thread and runs only after the decode above has
		// finished.
		activity.runOnUiThread(new ClothesPicLoader(this, view));
	}
}
