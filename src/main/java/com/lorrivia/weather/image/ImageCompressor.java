/*
 * Shrinks image bytes in two steps. decodeScaled decodes them and, when either side exceeds 800
 * pixels, samples and scales so the longer side is 800. compressBytes then re-encodes the result
 * as JPEG, lowering quality until the output is at most 200K. Out-of-memory failures return null
 * and post a low-memory toast on the activity's UI thread when an activity is given.
 */
package com.lorrivia.weather.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * @描述：对图片进一步压缩
*/
public class ImageCompressor {
	public static byte[] compressBytes(byte[] data, Activity activity) {
		byte[] byteArray = null;
		final Bitmap bitmap = decodeScaled(data, activity);
		if (bitmap != null) {
			try {
				int quality = 100;
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				bitmap.compress(CompressFormat.JPEG, quality, bos);
				byteArray = bos.toByteArray(); //数组中是压缩后的图片数据
				// Quality steps down by 5 from 100; the try at 0, the lowest, is the last.
				while (byteArray.length > (200 * 1024) && quality > 0) { // 200K
					quality = quality - 5;
					if (quality < 0) {
						quality = 1;
					}
					
					bos = new ByteArrayOutputStream();
					bitmap.compress(CompressFormat.JPEG, quality, bos);
					byteArray = bos.toByteArray();
				}
				bos.close();
			} catch (IOException e) {
			} catch (OutOfMemoryError e) {
				byteArray = null;
				if (activity != null) {
					activity.runOnUiThread(new LowMemoryToastCompress(activity));
				}
			}
		}
		return byteArray;
	}

	private static Bitmap decodeScaled(byte[] imageBytes, Activity activity) {
		Bitmap ret = null;
		final int maxPixel = 800;
		Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);

		if (options.outWidth > maxPixel || options.outHeight > maxPixel) {
			final int widthRatio = options.outWidth / maxPixel;
			final int heightRatio = options.outHeight / maxPixel;

			// Sampling applies only to source data of 200K or more. Smaller files decode at full
			// size and are shrunk by createScaledBitmap alone.
			if (imageBytes.length >= 200 * 1024) { // 200K，原始图是否大于200K
				// The larger ratio wins: 3200x1600 gives widthRatio 4 and heightRatio 2, so
				// inSampleSize 4 decodes 800x400.
				if (widthRatio > heightRatio) {
					options.inSampleSize = widthRatio;
				} else {
					options.inSampleSize = heightRatio;
				}
			} else {
				options.inSampleSize = 1;
			}

			options.inJustDecodeBounds = false;
			Bitmap bitmap = null;
			try {
				bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length,
						options);
				int newWidth = 0;
				int newHeight = 0;
				if (bitmap.getWidth() > bitmap.getHeight()) {
					// The longer side becomes 800 and the other keeps its proportion, rounded up:
					// a decoded 1000x600 gives ceil(800 * 600 / 1000) = 480.
					newHeight = (int) Math.ceil((float) maxPixel
							* bitmap.getHeight() / bitmap.getWidth());
					newWidth = maxPixel;
				} else if (bitmap.getHeight() > bitmap.getWidth()) {
					newWidth = (int) Math.ceil((float) maxPixel
							* bitmap.getWidth() / bitmap.getHeight());
					newHeight = maxPixel;
				} else {
					// Square images are fitted to maxPixel too.
					newHeight = maxPixel;
					newWidth = maxPixel;
				}
				ret = Bitmap.createScaledBitmap(bitmap, newWidth,
						newHeight, true);
			} catch (OutOfMemoryError e) {
				if (activity != null) {
					activity.runOnUiThread(new LowMemoryToastScale(activity));
				}
			}
		} else {
			// Images within 800 on both sides are decoded as they are, with no scaling.
			options.inJustDecodeBounds = false;
			options.inSampleSize = 1;
			
			try {
				ret = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length,
						options);
			} catch (OutOfMemoryError e) {
				if (activity != null) {
					activity.runOnUiThread(new LowMemoryToastDecodeBytes(activity));
				}
			}
		}
		return ret;
	}
}
