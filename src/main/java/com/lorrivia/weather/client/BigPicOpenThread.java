/*
 * Runs off the UI thread because copyImageToBuffer does file work. A false result skips the viewer
 * but still closes the dialog.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

/**
 * Copies the try-on to /shang/buffer.jpg and opens it in a picture viewer.
 */
class BigPicOpenThread extends Thread {
	final TryingClotheDetailActivity activity;

	BigPicOpenThread(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.copyImageToBuffer(activity.imageName)) {
			// When isShareCancelled reports true after the copy, no viewer opens and the dialog is
			// left untouched.
			if (activity.isShareCancelled())
				return;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The URI points at the fixed buffer path the copy writes to, with a wildcard image
			// type so any picture viewer can take it.
			intent.setDataAndType(
					Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/shang/buffer.jpg"),
					"image/*");
			activity.startActivity(intent);
		}
		if (activity.waitingDialog != null && !activity.isShareCancelled()) {
			activity.waitingDialog.dismiss();
			activity.waitingDialog.cancel();
		}
	}
}
