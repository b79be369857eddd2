/*
 * Worker thread for the other tab. It stores the countQita result for otherQuery in
 * otherLoadedCount, then loads the matching clothes, then calls loadImagesInRange on otherRows
 * with bounds 0 and 6.
 */
package com.lorrivia.weather.client;

import com.lorrivia.weather.image.ClothesDao;

class LoadOtherThread extends Thread {
	final ClothesActivity activity;

	LoadOtherThread(final ClothesActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.otherLoadedCount = ClothesDao
				.getInstance(activity).countQita(
						activity.otherQuery);
		activity.loadOtherClothes(activity.otherQuery);
		activity.loadImagesInRange(activity.otherRows,
				0, 6);
	}
}
