/*
 * Runs when the cropped image could not be moved: it clears hasCroppedImage, hides the loading
 * view and shows a short toast, leaving the screen open.
 */
package com.lorrivia.weather.client;

import android.view.View;
import android.widget.Toast;

class RenameClothesFailRunnable implements Runnable {
	final SaveClothesThread saveThread;

	RenameClothesFailRunnable(SaveClothesThread saveThread) {
		super();
		this.saveThread = saveThread;
	}

	@Override
	public void run() {
		InputInformationActivity.hasCroppedImage = false;
		saveThread.saveListener.activity.findViewById(R.id.loading_refresh).setVisibility(
				View.GONE);// 关闭正在更改的提示框，告诉用户更名失败
		Toast.makeText(saveThread.saveListener.activity,
				"更名失败", Toast.LENGTH_SHORT).show();
	}

}
