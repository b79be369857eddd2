/*
 * Worker thread that sets the given name as the first clothes item's path and writes the item
 * through ClothesDao.update. Depending on the boolean result, it posts the success or failure
 * runnable to the UI thread.
 */
package com.lorrivia.weather.client;

import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.image.ClothesDao;

class DetailSaveThread extends Thread {

	final ClothesDetailActivity activity;
	private final String name;

	DetailSaveThread(final ClothesDetailActivity activity, final String name) {
		this.activity = activity;
		this.name = name;
	}

	public void run() {
		ImageItem item = activity.clothesList.get(0);
		// The in-memory item is changed before the update, and it is not restored if update
		// returns false.
		item.setPath(name);
		if (ClothesDao.getInstance(activity).update(item)) {
			activity.runOnUiThread(new DetailSaveSuccessRunnable(this, name));
		} else {
			activity.runOnUiThread(new DetailSaveFailRunnable(this));
		}
	}
}
