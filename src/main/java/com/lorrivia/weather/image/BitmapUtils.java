/*
 * Static helpers that decode, scale, re-encode and store Android bitmaps and raw image bytes, with
 * most methods catching OutOfMemoryError and I/O errors and reporting failure as null or false
 * instead of throwing. loadBitmap and loadBitmapSmall share decodeOptions and maxDecodeSize: a
 * bounds-only pass reads the height, a sample size is derived from it, and a second pass decodes.
 * Only loadBitmap reads and fills the ImageCache singleton, keyed by file path. saveBytesToSd and
 * readFileFromSd work on the same shang folder of external storage.
 */
package com.lorrivia.weather.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
	
	/**
	 * Both loaders derive their divisors from this value: 160 for loadBitmap and 240 for
	 * loadBitmapSmall at the default 480. Below 3 the first divisor becomes 0, and the height
	 * division throws ArithmeticException.
	 */
	public static int maxDecodeSize = 480;
	/**
	 * Shared, mutable options; each loader resets inJustDecodeBounds and inSampleSize before
	 * decoding, and the loaders are synchronized so that no two decodes share it at once.
	 */
	public static Options decodeOptions = new BitmapFactory.Options();

	public static Bitmap compressToMaxBytes(Bitmap bitmap, int maxBytes) {
		try {
			// Budgets of 1024 bytes or less are rejected outright, as is a null bitmap.
			if (bitmap == null || maxBytes <= 1024) {
				return null;
			}
			int quality = 100;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bitmap.compress(CompressFormat.JPEG, quality, bos);
			byte[] byteArray = bos.toByteArray(); //数组中是压缩后的图片数据
			// Tries quality 100, 95, ..., 5, then 0, then 1, and stops after 1 whether or not the
			// size fits. The bytes are decoded back to a Bitmap, so the caller gets the
			// JPEG-degraded image, not the bytes.
			while (byteArray.length > maxBytes && quality != 1) {
				quality = quality - 5;
				if (quality < 0) {
					quality = 1;
				}
				bos = new ByteArrayOutputStream();
				bitmap.compress(CompressFormat.JPEG, quality, bos);
				byteArray = bos.toByteArray();
			}
			bos.close();
			return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
		} catch (IOException e) {
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	public static Bitmap scaleBitmap(Bitmap sourceBitmap, int newWidth,
			int newHeight) {
		Bitmap ret = null;
		try {
			if (sourceBitmap != null) {
				final Rect rectBefore = new Rect(0, 0, sourceBitmap.getWidth(),
						sourceBitmap.getHeight());
				// The whole source is stretched into the target rectangle, so aspect ratio is kept
				// only if the caller passes proportional sizes.
				Rect rectAfter = new Rect(0, 0, newWidth, newHeight);
				ret = Bitmap
						.createBitmap(newWidth, newHeight, Config.ARGB_8888);
				Canvas canvas = new Canvas(ret);
				canvas.drawBitmap(sourceBitmap, rectBefore, rectAfter, null);
			}
		} catch (OutOfMemoryError e) {
			// A target that was already created is recycled, so a failed call returns null without
			// holding its memory.
			if (ret != null) {
				ret.recycle();
				ret = null;
			}
		}
		return ret;
	}

	public static Bitmap decodeFileSafely(String path, boolean showToast,
			Activity activity) {
		Bitmap bitmap = null;
		if (path != null) {
			try {
				// Full-resolution decode with no sampling. Returns null for a null path, an
				// undecodable file or an out-of-memory failure. The low-memory toast is posted
				// only when showToast is set and an activity is given.
				bitmap = BitmapFactory.decodeFile(path);
			} catch (OutOfMemoryError e) {
				if (showToast && activity != null) {
					activity.runOnUiThread(new LowMemoryToastDecodeFile(activity));
				}
			}
		}
		return bitmap;
	}

	/**
	 * Writes into the shang folder on external storage, replacing any file of the same name;
	 * true only after a full write.
	 */
	public static boolean saveBytesToSd(final byte[] imageBytes,
			final String fileName) {
		boolean ret = false;
		// Nothing is written when the bytes are null or external storage is not mounted.
		if (imageBytes != null
				&& Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			FileOutputStream fout = null;
			try {
				File file = new File(Environment.getExternalStorageDirectory()
						+ "/shang");
				if (!file.exists()) {
					file.mkdir();
				}
				fout = new FileOutputStream(Environment.getExternalStorageDirectory()
						+ "/shang/" + fileName);
				BufferedOutputStream bout = new BufferedOutputStream(fout);
				DataOutputStream dos = new DataOutputStream(bout);
				dos.write(imageBytes);
				bout.flush();
				dos.close();
				bout.close();
				fout.close();
				ret = true;
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			} catch (OutOfMemoryError e) {
			} finally {
				try {
					if (fout != null) {
						fout.close();
					}
				} catch (IOException e) {
				}
			}
		}
		return ret;
	}

	public static byte[] bitmapToPngBytes(Bitmap bitmap) {
		byte[] ret = null;
		try {
			if (bitmap != null) {
				final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// PNG is lossless, so the quality argument does not shrink the output.
				bitmap.compress(CompressFormat.PNG, 100, bytes);
				ret = bytes.toByteArray();
				bytes.close();
			}
		} catch (IOException e) {
		} catch (OutOfMemoryError e) {
		}
		return ret;
	} 
	
	public static byte[] readStreamToBytes(InputStream inputStream) {
		ByteArrayOutputStream outputStream = null;
		byte[] ret = null;
		try {
			outputStream = new ByteArrayOutputStream();
			// Reads in 30K chunks until end of stream and returns null on an I/O or memory
			// failure. The caller's stream is closed on every path through finally, so it cannot
			// be reused afterwards.
			byte[] buffer = new byte[30 * 1024]; // 30K
			int len = -1;
			while ((len = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, len);
			}
			ret = outputStream.toByteArray();
		} catch (IOException e) {

		} catch (OutOfMemoryError e) {

		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}

				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
			}
		}
		return ret;
	}
	
	public static byte[] readFileFromSd(final String fileName) {
		byte[] ret = null;
		if (fileName != null
				&& Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
			FileInputStream fis = null;
			try {
				File file = new File(Environment.getExternalStorageDirectory()
						+ "/shang/" + fileName);
				if (file.exists()) {
					fis = new FileInputStream(
							Environment.getExternalStorageDirectory() + "/shang/"
									+ fileName);
					BufferedInputStream bis = new BufferedInputStream(fis);
					DataInputStream dis = new DataInputStream(bis);
					// The array is sized from available() and filled by one read call. Null is
					// returned for a null name, unmounted storage or a missing file.
					ret = new byte[dis.available()];
					dis.read(ret);
					dis.close();
					bis.close();
					fis.close();
				}
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			} catch (OutOfMemoryError e) {
			} finally {
				try {
					if (fis != null) {
						fis.close();
					}
				} catch (IOException e) {
				}
			}
		}
		return ret;
	}
	
	public static synchronized Bitmap loadBitmap(String fileName) {
        Bitmap value = ImageCache.getInstance().getBitmap(fileName);

        if (value == null) {

            // Bounds-only pass: no pixels are allocated; only outWidth and outHeight are filled
            // in.
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileName, decodeOptions);

            // With maxDecodeSize 480 the divisor is 160, so a 1000-pixel-tall image gives 1000 /
            // 160 = 6. Heights under 160 give 0, which is raised to 1 for full size.
            int size = decodeOptions.outHeight / (maxDecodeSize / 3);
            if (size > 0) {
                decodeOptions.inSampleSize = size;
            } else {
                decodeOptions.inSampleSize = 1;

            }
            // Must be cleared, or the next decode would again return only bounds and no bitmap.
            decodeOptions.inJustDecodeBounds = false;

            try {
                value = BitmapFactory.decodeFile(fileName, decodeOptions);

                if (value != null) {

                    // Only successful decodes are cached, under the path, so a failed file is
                    // decoded again on the next call.
                    ImageCache.getInstance().putBitmap(value, fileName);
                }
            } catch (OutOfMemoryError oe) {

                value = null;
            }
        }
        return value;
    }
	
	public static synchronized Bitmap loadBitmapSmall(String fileName) {
        // Same two passes as loadBitmap, but the cache is neither read nor filled, so each call
        // decodes the file again.
        decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, decodeOptions);
        // The divisor is 240 at the default maxDecodeSize, so a 1000-pixel-tall image gives 1000 /
        // 240 = 4.
        int size = decodeOptions.outHeight / (maxDecodeSize / 2);
        if (size > 0) {
            decodeOptions.inSampleSize = size;
        } else {
            decodeOptions.inSampleSize = 1;
        }
        decodeOptions.inJustDecodeBounds = false;

        Bitmap value = null;
        try {
            value = BitmapFactory.decodeFile(fileName, decodeOptions);
        } catch (OutOfMemoryError oe) {

        }
        return value;
	}
}
