/*
 * Worker thread for the skirt tab. It stores the countQunzhi result for skirtQuery in
 * skirtLoadedCount, then loads the matching clothes, then calls loadImagesInRange on skirtRows
 * with bounds 0 and 4.
 */
package com.lorrivia.weather.client;

import com.lorrivia.weather.image.ClothesDao;

class LoadSkirtThread extends Thread {
	final ClothesActivity activity;

	LoadSkirtThread(final ClothesActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.skirtLoadedCount = ClothesDao
				.getInstance(activity).countQunzhi(
						activity.skirtQuery);
		activity.loadSkirtClothes(activity.skirtQuery);
		activity.loadImagesInRange(activity.skirtRows,
				0, 4);
	}
}
