package com.lorrivia.weather.client;

import android.view.View;
import android.widget.Toast;

/**
 * Runs after a failed update or insert. It clears the cropped-image flag, hides the loading view
 * and keeps the screen open.
 */
class SaveClothesFailRunnable implements Runnable {
	final SaveClothesThread saveThread;

	SaveClothesFailRunnable(SaveClothesThread saveThread) {
		super();
		this.saveThread = saveThread;
	}

	@Override
	public void run() {
		InputInformationActivity.hasCroppedImage = false;
		saveThread.saveListener.activity.findViewById(R.id.loading_refresh).setVisibility(
				View.GONE);// 关闭正在更改的提示框，告诉用户保存失败
		Toast.makeText(saveThread.saveListener.activity,
				"保存失败", Toast.LENGTH_SHORT).show();
	}

}
