package com.lorrivia.weather.client;

import android.content.ContentResolver;
import android.net.Uri;

import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.ImageCompressor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picked image by content URI, rejects it if too large, then compresses it, saves it and
 * hands off to startCrop.
 */
class UploadPhotoThread extends Thread{
	final InputInformationActivity activity;
	private final String uri;
	UploadPhotoThread(InputInformationActivity activity, String uri){
		this.activity = activity;
		this.uri = uri;
	}
	@Override
	public void run() {
		if(uri != null){
			Uri imageFileUri = Uri.parse(uri);
			ContentResolver resolver = activity.getContentResolver();
			try {
				byte[] pictureData = null;
				try{
					InputStream inputStream = resolver.openInputStream(imageFileUri);
					// pictures larger than 5 MB are rejected
					if (inputStream != null && inputStream.available() > 5242880) {
						// 5242880 is 5 × 1024 × 1024. available() serves as the size estimate
						// here.
						activity.runOnUiThread(new UploadTooLargeRunnable(this));
						if (inputStream != null) {
							inputStream.close();
						}
						return;
					}
					if (inputStream != null) {
						// The buffer is sized from available() as well, so that estimate also caps
						// what gets read.
						pictureData = new byte[inputStream.available()];
						inputStream.read(pictureData);
						inputStream.close();
					}
					if (pictureData == null) {
						return;
					}
					pictureData = ImageCompressor.compressBytes(pictureData, activity);
					if (pictureData != null && activity.sdkVersion >= 8) {
						boolean originSaved = BitmapUtils.saveBytesToSd(pictureData, "ORIGINAL_IMAGE");
						activity.startCrop(originSaved, "upfile");
					}
				}catch(FileNotFoundException notFound){
				} catch (IOException e) {
				}catch(OutOfMemoryError outOfMemory){
					activity.runOnUiThread(new UploadOomRunnable(this));
				}
			} finally{
				// Runs even after the early returns. For any non-null uri the dialog dismissal is
				// always posted.
				activity.runOnUiThread(new UploadDismissRunnable(this));
				// Only a hint to the collector after large byte arrays.
				System.gc();
			}
		}
	}
}
