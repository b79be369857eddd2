/*
 * Worker thread for the top tab. It stores the countShangyi result for topQuery in topLoadedCount,
 * then loads the matching clothes, then calls loadImagesInRange on topRows with bounds 0 and 4.
 */
package com.lorrivia.weather.client;

import com.lorrivia.weather.image.ClothesDao;

class LoadExtraThread extends Thread {
	final ClothesActivity activity;

	LoadExtraThread(final ClothesActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.topLoadedCount = ClothesDao
				.getInstance(activity).countShangyi(
						activity.topQuery);
		activity.loadTopClothes(activity.topQuery);
		activity.loadImagesInRange(activity.topRows,
				0, 4);
	}
}
