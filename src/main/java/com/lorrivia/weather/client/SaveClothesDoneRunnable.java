/*
 * Completes a successful new-item insert on the UI thread: clears the cropped-image flag, asks
 * MainActivity to restart, marks ClothesActivity for reload when opened from "clothes", picks its
 * tab from the category and closes the screen.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

class SaveClothesDoneRunnable implements Runnable {
	final SaveClothesThread saveThread;

	SaveClothesDoneRunnable(SaveClothesThread saveThread) {
		super();
		this.saveThread = saveThread;
	}

	@Override
	public void run() {
		InputInformationActivity.hasCroppedImage = false;
		MainActivity.needRestart = true;

		if ("clothes".equals(saveThread.saveListener.activity.fromClothes)) {
			ClothesActivity.reloadPending = true;
		}
		// Category codes map to tabs shangyi 0, kuzhi 1, qunzhi 2 and qita 3; for example "qunzhi"
		// selects tab 2, and any other code leaves currentTab unchanged.
		if ("shangyi".equals(saveThread.saveListener.activity.defaultCategory)) {
			ClothesActivity.currentTab = 0;
		} else if ("kuzhi".equals(saveThread.saveListener.activity.defaultCategory)) {
			ClothesActivity.currentTab = 1;
		} else if ("qunzhi".equals(saveThread.saveListener.activity.defaultCategory)) {
			ClothesActivity.currentTab = 2;
		} else if ("qita".equals(saveThread.saveListener.activity.defaultCategory)) {
			ClothesActivity.currentTab = 3;
		}
		saveThread.saveListener.activity.findViewById(R.id.loading_refresh).setVisibility(
				View.GONE);// 关闭正在更改的提示框
		saveThread.saveListener.activity.finish();
		// When opened from "trys", the new item's detail page opens with its key and category;
		// startActivity still works after finish.
		if ("trys".equals(saveThread.saveListener.activity.fromClothes)) {
			Intent intent = new Intent(saveThread.saveListener.activity,
					ClothesDetailActivity.class);
			intent.putExtra("com.lorrivia.weather.client.name",
					InputInformationActivity.folderName);
			intent.putExtra("com.lorrivia.weather.client.type",
					saveThread.saveListener.activity.defaultCategory);
			intent.putExtra("com.lorrivia.weather.client.sql", "");
			saveThread.saveListener.activity.startActivity(intent);
		}
	}
}
