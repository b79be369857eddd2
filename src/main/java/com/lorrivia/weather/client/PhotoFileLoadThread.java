/*
 * Worker thread that loads the photo file at the static cropUri path. It reads the whole file,
 * compresses the bytes, deletes the file and, when the result is usable, saves it as
 * ORIGINAL_IMAGE and calls startCrop with mode "photo". An IOException is dropped without notice,
 * while running out of memory shows a toast; the waiting dialog is closed afterwards.
 */
package com.lorrivia.weather.client;

import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.ImageCompressor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class PhotoFileLoadThread extends Thread{
	final InputInformationActivity activity;
	PhotoFileLoadThread(InputInformationActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		// With no cropUri, nothing runs, including the dialog dismissal in the finally block.
		if(InputInformationActivity.cropUri != null){
			String filePath = InputInformationActivity.cropUri.getPath();
			BufferedInputStream inputStream = null;
			try {
				File file = new File(filePath);
				// A missing or unreadable file skips all work, but the dismissal is still posted.
				if (file.exists() && file.canRead()) {
					inputStream = new BufferedInputStream(new FileInputStream(file));
					// The buffer is sized to the file's length and filled by one read call.
					byte[] pictureData = new byte[(int)file.length()];
					inputStream.read(pictureData);
					pictureData = ImageCompressor.compressBytes(pictureData, activity);
					inputStream.close();
					// The file is deleted after reading, so a second run on the same path finds
					// nothing.
					file.delete();
					// A null compression result or an sdkVersion below 8 skips the save and the
					// crop. startCrop receives the save result, so it is also called when the save
					// failed.
					if (pictureData != null && activity.sdkVersion >= 8) {
						boolean originSaved = BitmapUtils.saveBytesToSd(pictureData, "ORIGINAL_IMAGE");
						activity.startCrop(originSaved, "photo");
					}
				}
			} catch (IOException e) {
			}catch(OutOfMemoryError outOfMemory){
				activity.runOnUiThread(new PhotoFileLoadOomRunnable(this));
			}finally{
				// Posted on every path inside this branch, including errors.
				activity.runOnUiThread(new PhotoFileLoadDismissRunnable(this));
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}
}
