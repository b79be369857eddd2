/*
 * Worker thread that loads a picture chosen by content URI. Oversized input is turned away with a
 * toast. Otherwise the bytes are read in full and compressed and, when the result is usable, saved
 * as ORIGINAL_IMAGE and passed to startCrop with mode "upfile". Once the URI is non-null, the
 * outer finally block always posts the dialog dismissal and requests garbage collection, including
 * after early returns.
 */
package com.lorrivia.weather.client;

import android.content.ContentResolver;
import android.net.Uri;

import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.ImageCompressor;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

class UploadPhotoThread extends Thread{
	final InputInformationActivity activity;
	/**
	 * URI in string form; when null, the thread does nothing and posts no dismissal.
	 */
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
				InputStream inputStream = null;
				try{
					inputStream = resolver.openInputStream(imageFileUri);
					// pictures larger than 5 MB are rejected
					if (inputStream != null && inputStream.available() > 5242880) {
						activity.runOnUiThread(new UploadTooLargeRunnable(this));
						if (inputStream != null) {
							inputStream.close();
						}
						// This return still runs both finally blocks, so UploadDismissRunnable is
						// posted after UploadTooLargeRunnable.
						return;
					}
					if (inputStream != null) {
						// Read to the end: available() may report fewer bytes than the picture holds.
						ByteArrayOutputStream buffer = new ByteArrayOutputStream();
						// Reads in 8 KB chunks until read returns -1.
						byte[] b = new byte[8 * 1024];
						int len;
						while ((len = inputStream.read(b)) != -1) {
							buffer.write(b, 0, len);
						}
						pictureData = buffer.toByteArray();
						inputStream.close();
					}
					// A null stream leaves pictureData null, and nothing further happens apart
					// from the dismissal.
					if (pictureData == null) {
						return;
					}
					pictureData = ImageCompressor.compressBytes(pictureData, activity);
					// A null compression result or an sdkVersion below 8 skips the save and the
					// crop. startCrop receives the save result even when the save failed.
					if (pictureData != null && activity.sdkVersion >= 8) {
						boolean originSaved = BitmapUtils.saveBytesToSd(pictureData, "ORIGINAL_IMAGE");
						activity.startCrop(originSaved, "upfile");
					}
				}catch(FileNotFoundException notFound){
				} catch (IOException e) {
				}catch(OutOfMemoryError outOfMemory){
					// Only running out of memory is reported to the user; the two exception cases
					// above end without notice.
					activity.runOnUiThread(new UploadOomRunnable(this));
				}finally{
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException e) {
						}
					}
				}
			} finally{
				activity.runOnUiThread(new UploadDismissRunnable(this));
				// Asks the runtime to collect the large byte arrays from this attempt.
				System.gc();
			}
		}
	}
}
