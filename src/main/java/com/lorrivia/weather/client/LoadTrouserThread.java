/*
 * Worker thread for the trouser tab. It stores the countKuzhi result for trouserQuery in
 * trouserLoadedCount, then loads the matching clothes, then calls loadImagesInRange on trouserRows
 * with bounds 0 and 4.
 */
package com.lorrivia.weather.client;

import com.lorrivia.weather.image.ClothesDao;

class LoadTrouserThread extends Thread {
	final ClothesActivity activity;

	LoadTrouserThread(final ClothesActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.trouserLoadedCount = ClothesDao
				.getInstance(activity).countKuzhi(
						activity.trouserQuery);
		activity.loadTrouserClothes(activity.trouserQuery);
		activity.loadImagesInRange(activity.trouserRows,
				0, 4);
	}
}
