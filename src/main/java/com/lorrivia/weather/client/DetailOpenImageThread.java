package com.lorrivia.weather.client;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

class DetailOpenImageThread extends Thread {
	final ClothesDetailActivity activity;

	DetailOpenImageThread(final ClothesDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Nothing is saved or opened while the first item has no bitmap. The dialog is still
		// closed below.
		if (activity.clothesList.get(0).getBitmap() != null) {
			if (activity.saveImageToStorage(ClothesDetailActivity.imageName)) {
				// shareCancelled is set by DetailCancelListener. When it is true, the viewer is not
				// opened and the dialog is left alone.
				if (activity.shareCancelled)
					return;
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(
						Uri.parse("file://"
								+ Environment.getExternalStorageDirectory()
								+ "/shang/buffer.jpg"), "image/*");
				activity.startActivity(intent);
			}
		}
		if (activity.waitingDialog != null && !activity.shareCancelled) {
			activity.waitingDialog.dismiss();
			activity.waitingDialog.cancel();
		}
	}
}
