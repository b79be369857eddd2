/*
 * Camera screen for a try-on. A saved clothing photo, named by an intent extra and read from the
 * shang folder on external storage, is placed in a ZoomImageLayout over the live preview. Surface
 * callbacks drive the camera: surfaceChanged clears paused and starts the preview, and onPause and
 * surfaceDestroyed stop it. startPreview opens the camera through CameraManager and sizes the
 * preview and picture to the screen. A capture goes to pictureCallback, which rotates and scales
 * the frame off the UI thread into backgroundBitmap; saving then draws the clothing photo onto it
 * at the overlay's position, writes a PNG, records it through ClothesDao and opens the detail
 * screen.
 */
package com.lorrivia.weather.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorrivia.weather.image.ClothesDao;
import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.client.myview.CameraManager;
import com.lorrivia.weather.client.myview.PreviewFrameLayout;
import com.lorrivia.weather.client.myview.ZoomImageLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class ShangCamera extends Activity implements Callback{
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder = null;
	private Parameters cameraParameters = null;
	
	private final PictureCallbackHolder jpegCallbackHolder = new PictureCallbackHolder();
	/**
	 * The shutter and error callbacks do nothing; they are handed to takePicture and
	 * setErrorCallback.
	 */
	private final ShutterCallback shutterCallback = new ShutterCallback();
	private final PictureCallbackRaw rawCallback = new PictureCallbackRaw();
	private final PictureCallbackPostview postviewCallback = new PictureCallbackPostview();
	private final ErrorCallback errorCallback = new ErrorCallback();
	
	private PreviewFrameLayout previewFrame;
	private String previewSizeText;
	private Bitmap photoBitmap;
	private String photoName;
	private CharSequence[] pictureSizeEntries;
	private FrameLayout frameLayout;
	
	/**
	 * Set when startPreview or a capture callback restarts the camera preview, and cleared by
	 * stopPreview, takePicture and releaseCamera.
	 */
	boolean previewing = false;
	/**
	 * Set by onPause and cleared only by surfaceChanged; startPreview does nothing while it is
	 * set.
	 */
	private boolean paused;
	/**
	 * Becomes true on the first autofocus callback and is never reset here; while focusEnabled is
	 * true, the take button ignores taps until then.
	 */
	boolean captureEnabled;
	private int jpegQuality = 85;
	int cameraId = 0;
	boolean focusEnabled = true;
	private ZoomImageLayout overlayView;
	View retryButton;
	View saveButton;
	View takeButton;
	View takeCameraButton;
	/**
	 * When true, a captured frame is scaled to the screen size and becomes backgroundBitmap, and
	 * saving scales that background again to the preview frame.
	 */
	boolean rescaleBackground = true;
	AlertDialog waitingDialog;
	Camera camera;
	/**
	 * True after a picture is taken; the back button then returns to the live preview instead of
	 * finishing.
	 */
	boolean retrying = false;
	/**
	 * Filled only by pictureCallback, and only when rescaleBackground is true.
	 */
	Bitmap backgroundBitmap;
	int screenWidth;
	int screenHeight;
	AlertDialog usingCameraDialog;
	/**
	 * Decodes the JPEG, rotates it and, when rescaleBackground is set, scales it to screenWidth by
	 * screenHeight, then keeps it as photoBitmap after recycling the previous one. If rotation
	 * fails the unrotated decode is kept; if decoding fails, photoBitmap stays as it was and a
	 * toast is posted to the UI thread.
	 */
	private  class PictureCallbackHolder implements PictureCallback {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			Bitmap rotatedBitmap = null;
			if (bitmap != null) {
				rotatedBitmap = rotateBitmap(bitmap);
				if (rotatedBitmap != null) {
					if (rescaleBackground) {
						bitmap = scaleBitmap(rotatedBitmap,
								screenWidth, screenHeight);
					}else {
						bitmap = rotatedBitmap;
					}
				}
			}
			if (bitmap != null) {
				if (photoBitmap != null && !photoBitmap.isRecycled()) {
					photoBitmap.recycle();
					photoBitmap = null;
				}
				photoBitmap = bitmap;
				bitmap = null;
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Tools.showToast(ShangCamera.this, "获取摄像画面失败，请重试!", Toast.LENGTH_SHORT);
					}
				});
			}
			if (overlayView != null && overlayView.getSurfaceOverlayView() != null) {
				overlayView.getSurfaceOverlayView().setImageUri(null, photoBitmap);
			}
			saveButton.setVisibility(View.VISIBLE);
			takeButton.setVisibility(View.GONE);
			
			if (rotatedBitmap != null && bitmap != rotatedBitmap && !rotatedBitmap.isRecycled()) {
				rotatedBitmap.recycle();
				rotatedBitmap = null;
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
				bitmap = null;
			}
			ShangCamera.this.camera.startPreview();
			previewing = true;
		}
	}
	/**
	 * indexOf compares with equals, so a null list or a missing value gives false.
	 */
	private static boolean listContains(String value, List lists) {
		return lists != null && lists.indexOf(value) >= 0;
	}
	/**
	 * Picks a preview size near the screen and a picture size of the same aspect ratio. Each Point
	 * holds the camera's 'WxH' swapped (x is the second number), so width and height, the screen's,
	 * are compared in portrait order. Returns {previewX, previewY, pictureX, pictureY}, or
	 * null when either list is null; both lists must be non-empty. Example: on a 720x1280 screen,
	 * preview '1280x720' becomes (720,1280) with zero gaps. Picture '1920x1080' becomes
	 * (1080,1920), has the same 0.5625 ratio and exceeds the screen, so the result is
	 * {720,1280,1080,1920}.
	 */
	private int[] getBestPreviewAndPictureSize(int width, int height, 
			List previewSizes, List pictureSizes) {
		if (previewSizes == null || pictureSizes == null)
			return null;
		Point best = null;
		// The gaps start at 1000, so a size more than 1000 pixels off in both dimensions is never
		// picked and index 0 is kept.
		int minIndex = 0, bestX = 1000, bestY = 1000;
		for (int k = 0; k < previewSizes.size(); k++) {
      Point point = (Point)previewSizes.get(k);
      int x = Math.abs(width - point.x);
      int y = Math.abs(height - point.y);
      // A size wins when either gap is smaller, so a later size can replace one with a smaller
      // other gap; gaps (0,100) then (50,0) pick the second.
      if ((x < bestX) || (y < bestY)) {
        bestX = x;
        bestY = y;
        minIndex = k;
      }
    }
    best = (Point)previewSizes.get(minIndex);
    float previewRatio = (float) best.x / best.y;
    // Picture sizes whose aspect ratio is closest to the chosen preview size
    float smallestGap = 100; 
    int ratioMinIndex = 0;
    for (int l = 0; l < pictureSizes.size(); l++) {
      Point pictureSize = (Point)pictureSizes.get(l);
      float gap = Math.abs((float) pictureSize.x / pictureSize.y - previewRatio);
      if (gap < smallestGap){
        ratioMinIndex = l;
        smallestGap = gap;
      }
    }
    float chosenRatio = (float) ((Point)pictureSizes.get(ratioMinIndex)).x / ((Point)pictureSizes
      .get(ratioMinIndex)).y; 
    List<Point> sameRatioSizes = new ArrayList<Point>();
    for (int i = 0; i < pictureSizes.size(); i++) {
      Point pictureSize = (Point)pictureSizes.get(i);
      // Exact float equality keeps only sizes whose ratio computes to the very same float as the
      // chosen one.
      if ((float) pictureSize.x / pictureSize.y == chosenRatio)
        sameRatioSizes.add(pictureSize);
    }
    List<Point> greaterInputSize = new ArrayList<Point>();
    List<Point> lessInputSize = new ArrayList<Point>();
    for (int i = 0; i < sameRatioSizes.size(); i++) {
      Point pictureSize = sameRatioSizes.get(i);
      // A size counts as larger if it exceeds the screen in either dimension. The smallest larger
      // size is taken; the largest size that fits only when no larger one exists.
      if (pictureSize.x > width || pictureSize.y > height) {
        greaterInputSize.add(pictureSize); continue;
      }
      lessInputSize.add(pictureSize);
    }
    Point picFinallySize = null;
    if (greaterInputSize.size() > 0) {
      for (int i = 0; i < greaterInputSize.size(); i++) {
        Point candidate = greaterInputSize.get(i);
        // Only x is compared, and >= lets a later size with equal x replace an earlier one; the
        // branch below uses <= the same way.
        if (picFinallySize == null || picFinallySize.x >= candidate.x)
          picFinallySize = candidate;
      }
    } else {
      for (int i = 0; i < lessInputSize.size(); i++) {
        Point candidate = lessInputSize.get(i);
        if (picFinallySize == null || picFinallySize.x <= candidate.x)
          picFinallySize = candidate;
      }
    }
    if ((best != null) && (picFinallySize != null)) {
      return new int[] { best.x, best.y, picFinallySize.x, picFinallySize.y };
    }
	    return null;
	  }
	/**
	 * Shows the camera notice. Its confirm button stores YES under the preference key that
	 * onCreate checks, so the notice stops appearing, while cancel only closes it. The layout and
	 * listeners are set after show() on every call.
	 */
	private void usingCameraDialog() {
		if (usingCameraDialog == null) {
			usingCameraDialog = new AlertDialog.Builder(this).create();
			usingCameraDialog.setCanceledOnTouchOutside(false);
		}
		usingCameraDialog.show();
		Window window = usingCameraDialog.getWindow();
		window.setContentView(R.layout.alert_using_camra);
		window.findViewById(R.id.share_submit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShangCamera.this.getSharedPreferences("SETTING_Infos", MODE_PRIVATE).edit().putString("BEEN_CLICK_CAMEAR_ALERT", "YES").commit();
				usingCameraDialog.cancel();
			}
		});
		window.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				usingCameraDialog.cancel();
			}
		});
	}

	/**
	 * Reads one raw entry from the camera parameters and splits it on commas. Everything after the
	 * first '=' is kept; with no '=', indexOf gives -1 and the whole value is used. Returns null
	 * when the key is absent. Example: '640x480,320x240' gives {'640x480', '320x240'}.
	 */
	private String[] getParamValues(String key) {
		String value = cameraParameters.get(key);
		String[] values = null;
		if (value != null) {
			String valueString = value.substring(value.indexOf("=") + 1);
			if (valueString != null) {
				values = valueString.split(",");
			}
		}
		return values;
	}
	
	private class ShutterCallback implements Camera.ShutterCallback {
		@Override
		public void onShutter() {
		}
	}
	
	private class PictureCallbackRaw implements PictureCallback {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
		}
	}

	private class PictureCallbackPostview implements PictureCallback {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
		}
	}
	
	private class ErrorCallback implements android.hardware.Camera.ErrorCallback {
		@Override
		public void onError(int error, Camera camera) {
			
		}
	}
	
	/**
	 * Used by onPause: frees the camera and lets the screen sleep again.
	 */
	final void releaseResources() {
		releaseCamera();
		allowScreenSleep();
	}
	/**
	 * The camera is stopped through the CameraManager singleton that openCamera gets it from;
	 * clearing the field lets the next openCamera fetch it again.
	 */
	private void releaseCamera() {
		if (camera != null) {
			CameraManager.getInstance().stopCamera();
			camera = null;
			previewing = false;
		}
	}

	private void openCamera() {
		if (camera == null) {
			camera = CameraManager.getInstance().getCamera();
		}
	}
	
	/**
	 * Needs camera and previewFrame set, so startPreview calls it only after stopping any running
	 * preview. Chooses the picture size with getBestPreviewAndPictureSize and sets previewFrame to
	 * that picture's aspect ratio. It then takes the supported preview size nearest that ratio and
	 * the screen's shorter side. Nothing reaches the camera until the final setParameters call.
	 */
	private void configureParameters() {
		cameraParameters = camera.getParameters();
		cameraParameters.setSceneMode("auto");
		
		List<Integer> supportedPreviewFrameRates = cameraParameters.getSupportedPreviewFrameRates();
		if (supportedPreviewFrameRates != null) {
			// The highest supported preview frame rate is used.
			cameraParameters.setPreviewFrameRate(Collections.max(supportedPreviewFrameRates));
		}
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		// Indexing bestSizes needs a non-null result, so both size lists must parse from the
		// parameters here.
		int[] bestSizes = getBestPreviewAndPictureSize(dm.widthPixels, dm.heightPixels, getPreviewSizes(), getPictureSizes());
		// Entries 2 and 3 are the picture Point's x and y, which hold the camera's second and
		// first numbers; writing y first rebuilds the camera's 'WxH' order, e.g. {.., 1080, 1920}
		// gives '1920x1080'.
		previewSizeText = new StringBuilder(String.valueOf(bestSizes[3])).append("x").append(bestSizes[2]).toString();
		// If no supported size matches exactly, the current picture size stays and the ratio below
		// is read from it.
		setPictureSize(previewSizeText);
		
		Camera.Size size = cameraParameters.getPictureSize();
		previewFrame.setAspectRatio((double) size.width / size.height);
		
		Camera.Size optimalPreviewSize = getOptimalSize(cameraParameters.getSupportedPreviewSizes(), (double) size.width / size.height);
		if (optimalPreviewSize != null) {
			cameraParameters.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);
		}
		cameraParameters.setJpegQuality(jpegQuality);
		cameraParameters.setColorEffect("none");
        if (listContains("auto", cameraParameters.getSupportedFlashModes()))
          cameraParameters.setFlashMode("auto");
        if (listContains("auto", cameraParameters.getSupportedWhiteBalance()))
          cameraParameters.setWhiteBalance("auto");
        this.camera.setParameters(cameraParameters);
	}
	final void resumeCamera() {
		startPreview();
	}
	/**
	 * Does nothing while paused or finishing, and only says so when no camera opens. onPause sets
	 * paused and only surfaceChanged clears it, so the preview restarts only once a surface exists
	 * again. Any running preview is stopped first so the parameters can be changed.
	 */
	private void startPreview() {
		if (paused || isFinishing()) return;
		openCamera();
		if (camera == null) {
			Toast.makeText(ShangCamera.this, "摄像头打开失败", Toast.LENGTH_SHORT).show();
			return;
		}
		if (previewing) stopPreview();
		// The display is bound before the parameters are set and the preview started; a failure
		// releases the camera and rethrows.
		bindPreviewDisplay(this.surfaceHolder);
		configureParameters();
		camera.setErrorCallback(errorCallback);
		try {
			camera.startPreview();
		} catch (Throwable t) {
			releaseCamera();
			// The camera is released before rethrowing so it is not left held.
			throw new RuntimeException("startPreview failed", t);
		}
		// Autofocus is requested on every start; its callback is what lets the take button work.
		camera.autoFocus(autoFocusCallback);
		previewing = true;
	}
	
    /**
     * Among sizes within 0.05 of targetRatio, picks the one whose height is nearest the display's
     * shorter side; with none in tolerance, the nearest height wins regardless of ratio. Returns
     * null for a null or empty list. Example: display 720x1280, ratio 1.7778, sizes 1280x720 and
     * 640x480: 640x480 (ratio 1.333) is skipped and 1280x720 wins with a height gap of 0.
     */
    private Size getOptimalSize(List<Size> sizes, double targetRatio) {
        final double ASPECT_TOLERANCE = 0.05;
        if (sizes == null) return null;

        Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        Display display = getWindowManager().getDefaultDisplay();
        int targetHeight = Math.min(display.getHeight(), display.getWidth());
        // A non-positive display size falls back to the window service display's height.
        if (targetHeight <= 0) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            targetHeight = windowManager.getDefaultDisplay().getHeight();
        }

        // Try to find a size that matches the aspect ratio and the height
        for (Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // No size matches the aspect ratio; ignore the requirement.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }

        return optimalSize;
    }
	/**
	 * Parses 'WxH' and applies it only if the camera lists that exact size, returning whether it
	 * did. A string with no 'x' returns false, while a non-numeric part throws
	 * NumberFormatException.
	 */
	public boolean setPictureSize(String paramString) {
		int indexXIndex = paramString.indexOf('x');
		if (indexXIndex != -1) {
			int newWidth = Integer.parseInt(paramString.substring(0, indexXIndex));
			int newHeight = Integer.parseInt(paramString.substring(indexXIndex + 1));
			Iterator localIterator = cameraParameters.getSupportedPictureSizes().iterator();
			while (localIterator.hasNext()) {
				Camera.Size localSize = (Camera.Size) localIterator.next();
				if ((localSize.width != newWidth) || (localSize.height != newHeight))
					continue;
				cameraParameters.setPictureSize(newWidth, newHeight);
				return true;
			}
		}
		return false;
	}
	private void bindPreviewDisplay(SurfaceHolder holder){
		try {
			camera.setPreviewDisplay(holder);
			return;
		} catch (Throwable th) {
			releaseCamera();
			throw new RuntimeException("setPreviewDisplay failed", th);
		}
	}
	/**
	 * previewing is cleared even when no camera is held, so the next surfaceChanged starts a
	 * preview.
	 */
	final void stopPreview() {
		if (camera != null && previewing) {
			camera.stopPreview();
		}
		previewing = false;
	}
	private void allowScreenSleep() {
	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	private void keepScreenOn(){
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	/**
	 * Parses 'WxH' entries into Points with x = H and y = W, the order
	 * getBestPreviewAndPictureSize expects; an entry that does not split in two or fails to parse
	 * is skipped. Returns null when the parameter is absent. Example: '1280x720' becomes
	 * Point(720, 1280).
	 */
	private List getPreviewSizes() {
		String[] entries = getParamValues("preview-size-values");
		if (entries == null)
			entries = this.getParamValues("preview-size-values");
		List sizes = null;
		if (entries != null) {
			sizes = new ArrayList();
			int i = 0;
			while (i < entries.length) {
				String[] widthAndHeight = entries[i].split("x");
				if (widthAndHeight.length >= 2) {
					try {
						int height = Integer.parseInt(widthAndHeight[1].trim());
						int width = Integer.parseInt(widthAndHeight[0].trim());
						sizes.add(new Point(height, width));
					} catch (NumberFormatException localNumberFormatException) {

					}
				}
				i += 1;
			}
		}
		return sizes;
	}

	/**
	 * Same parsing as getPreviewSizes, falling back to the single 'picture-size' value; every raw
	 * entry, parsed or not, is also kept in pictureSizeEntries.
	 */
	private List getPictureSizes() {
		String[] entries = getParamValues("picture-size-values");
		if (entries == null)
			entries = getParamValues("picture-size");
		List sizes = null;
		if (entries != null) {
			sizes = new ArrayList();
			this.pictureSizeEntries = new CharSequence[entries.length];
			int i = 0;
			while (i < entries.length) {
				String entry = entries[i];
				pictureSizeEntries[i] = entry;
				String[] widthAndHeight = entry.split("x");
				if (widthAndHeight.length >= 2) {
					try {
						int height = Integer.parseInt(widthAndHeight[1].trim());
						int width = Integer.parseInt(widthAndHeight[0].trim());
						sizes.add(new Point(height, width));
					} catch (NumberFormatException localNumberFormatException) {

					}
				}
				i += 1;
			}
		}
		return sizes;
	}

	/**
	 * previewing is cleared because the camera stops its preview to capture; pictureCallback
	 * restarts it. No raw callback is requested.
	 */
	final void takePicture() {
		previewing = false;
		camera.takePicture(shutterCallback, null, pictureCallback);
	}
	/**
	 * Built once and cannot be dismissed by touch or back; cancelling it from code runs
	 * saveTryOnPhoto.
	 */
	final void showWaitingDialog() {
		if (waitingDialog == null) {
			waitingDialog = new AlertDialog.Builder(this).create();
			waitingDialog.setCanceledOnTouchOutside(false);
			waitingDialog.setCancelable(false);
			waitingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					saveTryOnPhoto();
				}
			});
		}
		waitingDialog.show();
	    Window window = waitingDialog.getWindow();
	    window.setContentView(R.layout.waiting);
	}
	
	/**
	 * Runs on a worker thread, so every toast and dialog dismissal goes through runOnUiThread.
	 * Reads the clothing photo again from the shang folder and scales it to the overlay image
	 * view's current size. It then draws it onto backgroundBitmap at the view's left and top, and
	 * saves a PNG named by the current time in milliseconds.
	 */
	final void saveTryOnPhoto() {
		String fileName = System.currentTimeMillis() + "";
		int x = overlayView.getImageView().getLeft();
		int y = overlayView.getImageView().getTop();
		
		int outWidth = overlayView.getImageView().getWidth();
		int outHeight = overlayView.getImageView().getHeight();
		
		Bitmap originalBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/shang/" + photoName);
		
		final Bitmap bitmap = originalBitmap == null ? null : scaleBitmap(originalBitmap, outWidth, outHeight);
		// backgroundBitmap is null until a picture has been taken with rescaleBackground on.
		if (backgroundBitmap == null || bitmap == null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(ShangCamera.this, "衣服的直拍背景错误，请重新进行拍摄.", Toast.LENGTH_SHORT).show();
					waitingDialog.dismiss();
				}
			});
			return;
		}
		if (rescaleBackground) {
			// The background is scaled to the preview frame's size before the photo is drawn on
			// it; scaleBitmap recycles the old background.
			backgroundBitmap = scaleBitmap(backgroundBitmap, previewFrame.getPreviewWidth(), previewFrame.getPreviewHeight());
		}
		
		Bitmap overlayBitmap = overlayBitmap(backgroundBitmap, bitmap, x, y);
		// overlayBitmap recycles both the background and the scaled photo once it has drawn them.
		byte[] bytes = BitmapUtils.bitmapToPngBytes(overlayBitmap);
		
		boolean writeSuccess = BitmapUtils.saveBytesToSd(bytes, fileName);
		if (!writeSuccess) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(ShangCamera.this, "保存数据出错，请重新保存", Toast.LENGTH_SHORT).show();
					waitingDialog.dismiss();
				}
			});
		}else {
			ImageItem imageItem = new ImageItem();
			imageItem.setKey(fileName);
			imageItem.setLabel("try");
			boolean inserted = ClothesDao.getInstance(this).insert(imageItem);
			if (inserted) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(ShangCamera.this, "该次取景数据成功保存", Toast.LENGTH_SHORT).show();
						waitingDialog.dismiss();
					}
				});
				
				TryingClothesActivity.needsReload = true;
				
				// The detail screen gets the file name and the 'try' origin, and this activity
				// finishes so back does not return to the camera.
				Intent intent = new Intent(this, TryingClotheDetailActivity.class);
				intent.putExtra("com.lorrivia.weather.client.name", fileName);
				intent.putExtra("com.lorrivia.weather.client.fromui", "try");
				startActivity(intent);
				
				finish();
			}else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(ShangCamera.this, "数据在保存过程中出错，请重新取景.", Toast.LENGTH_SHORT).show();
						waitingDialog.dismiss();
					}
				});
			}
		}
	}
	
	/**
	 * Decoding, rotating and scaling a full-size JPEG run on a new thread, and view changes are
	 * posted back with runOnUiThread. Only with rescaleBackground does the scaled frame also
	 * become backgroundBitmap, which saveTryOnPhoto requires.
	 */
	private PictureCallback pictureCallback = new PictureCallback() {
		@Override
		public void onPictureTaken(final byte[] data, final Camera camera) {
			new Thread() {
				@Override
				public void run() {
					Bitmap bmpFile = BitmapFactory.decodeByteArray(data, 0, data.length);
					// rotateBitmap returns null for a failed decode or when out of memory, which
					// leads to the error toast below.
					photoBitmap = rotateBitmap(bmpFile);
					if (bmpFile != null && !bmpFile.isRecycled()) {
						bmpFile.recycle();
						bmpFile = null;
					}
					
					if (rescaleBackground && photoBitmap != null) {
						// scaleBitmap recycles the rotated bitmap, so only the scaled copy is
						// kept.
						photoBitmap = scaleBitmap(photoBitmap, screenWidth, screenHeight);
						backgroundBitmap = photoBitmap;
					}
					if (photoBitmap != null && overlayView.getSurfaceOverlayView() != null) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								overlayView.getSurfaceOverlayView().setImageUri(null, photoBitmap);
								saveButton.setVisibility(View.VISIBLE);
								takeButton.setVisibility(View.GONE);
							}
						});
					}else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(ShangCamera.this, "转换数据出错，请重新拍照", Toast.LENGTH_SHORT).show();
							}
						});
					}
					// The preview is restarted whether or not conversion worked.
					ShangCamera.this.camera.startPreview();
					previewing = true;
				};
			}.start();
		}
	};
	
	/**
	 * Turns a landscape sensor frame upright: 90 degrees for the back camera, and for the front
	 * 270 degrees with a mirror applied by preScale before the rotation, chosen by
	 * CameraManager.cameraFacing. Any other facing value gives an unrotated copy. Returns null for
	 * null input or when the copy runs out of memory; the input is not recycled.
	 */
	private Bitmap rotateBitmap(Bitmap b) {
		Bitmap output = null;
		if (b != null) {
			float x = b.getWidth();
			float y = b.getHeight();
			
			Matrix m = new Matrix();
			if (CameraManager.cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				m.postRotate(90);
			}else if (CameraManager.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				// Front camera: rotate and mirror
				m.postRotate(270);
				m.preScale(1 , -1);
			}
			try {
				output = Bitmap.createBitmap(b, 0, 0, (int) x, (int) y, m, true);
			} catch (OutOfMemoryError e) {
			}
		}
		return output;
	}
	
	/**
	 * Stretches to exactly newWidth by newHeight, ignoring aspect ratio, and recycles the input,
	 * so callers must not use it afterwards. Example: 1080x1920 to 720x1280 scales both axes by
	 * 0.6667.
	 */
	final Bitmap scaleBitmap(Bitmap bitmap, double newWidth, double newHeight) {
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidth = (float)newWidth / width;
		float scaleHeight = (float)newHeight / height;
		matrix.postScale(scaleWidth, scaleHeight);
		
		Bitmap bitmapScale = Bitmap.createBitmap(bitmap, 0, 0, (int)width, (int)height, matrix, true);
		bitmap.recycle();
		return bitmapScale;
	}
	
	/**
	 * Returns an ARGB_8888 bitmap the size of bigBitmap with smallBitmap drawn on top at (x, y),
	 * and recycles both inputs. Null comes back, with nothing recycled, for a null input or when
	 * allocation runs out of memory.
	 */
	private Bitmap overlayBitmap(Bitmap bigBitmap, Bitmap smallBitmap, int x, int y) {
		if (bigBitmap == null || smallBitmap == null) {
			return null;
		}
		Bitmap result = null;
		try {
			result = Bitmap.createBitmap(bigBitmap.getWidth(), bigBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError localOutOfMemoryError) {
			return null;
		}
		
		Canvas localCanvas = new Canvas(result);
		localCanvas.drawBitmap(bigBitmap, 0, 0, null);
		localCanvas.drawBitmap(smallBitmap, x, y, null);
		localCanvas.save(Canvas.ALL_SAVE_FLAG);
		localCanvas.restore();
		bigBitmap.recycle();
		smallBitmap.recycle();
		return result;
	}
	
	/**
	 * The overlay fills frameLayout above the preview and starts with the clothing photo loaded in
	 * onCreate.
	 */
	private void setupPreviewView() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		overlayView = new ZoomImageLayout(this, null, photoBitmap);
		overlayView.setBackgroundColor(Color.TRANSPARENT);
		frameLayout.addView(overlayView, lp);
	}
	
	Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			captureEnabled = true;
		}
	};
	
	final Handler handler = new Handler();
	Runnable previewStarter = new Runnable() {
		@Override
		public void run() {
			startPreview();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.camera_capture);
		
		// File name of the clothing photo in the shang folder, used both when loading it and when
		// saving.
		photoName = getIntent().getStringExtra("com.lorrivia.weather.client.name");
		retrying = false;
		
		findViewById(R.id.deta_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// After a capture, back returns to a live preview with the overlay reset instead
				// of leaving.
				if(retrying){
					startPreview();
					overlayView.reset();
					retryButton.setVisibility(View.GONE);
					saveButton.setVisibility(View.GONE);
					takeButton.setVisibility(View.VISIBLE);
					retrying = false;
				}else {
					ShangCamera.this.finish();
				}
			}
		});
		
		final View changeCameraButton = findViewById(R.id.deta_changecamera);
		changeCameraButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turns to the other camera and relaunches this activity with the same photo name,
				// finishing the current one, so that camera is opened in a fresh instance.
				CameraManager.cameraFacing = CameraManager.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
						? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
				Intent intent = new Intent(ShangCamera.this, ShangCamera.class);
				intent.putExtra("com.lorrivia.weather.client.name", photoName);
				startActivity(intent);         
				ShangCamera.this.finish();
			}
		});
		
		try {
			// getNumberOfCameras is missing on older platforms; there the error is swallowed and
			// the switch button keeps the visibility the layout gave it.
			if (Camera.getNumberOfCameras() > 1) {
				changeCameraButton.setVisibility(View.VISIBLE);
			}
		} catch (NoSuchMethodError e) {
		}
		
		retryButton = this.findViewById(R.id.retry_button);
		retryButton.setVisibility(View.GONE);
		findViewById(R.id.retry_button_bg).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startPreview();
				retryButton.setVisibility(View.GONE);
				saveButton.setVisibility(View.GONE);
				takeButton.setVisibility(View.VISIBLE);
				retrying = false;
				camera.autoFocus(autoFocusCallback);
				overlayView.reset();
			}
		});
		takeCameraButton = this.findViewById(R.id.take_button_camera);
		takeButton = this.findViewById(R.id.take_button);
		takeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With focusEnabled, taps before the first autofocus result are ignored.
				if (focusEnabled && !captureEnabled) {
					return;
				}
				takePicture();
				retryButton.setVisibility(View.VISIBLE);
				retrying = true;
			}
		});
		saveButton = this.findViewById(R.id.save_button);
		saveButton.setVisibility(View.GONE);
		findViewById(R.id.save_button_bg).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is shown on the UI thread before the save starts on its worker
				// thread; saveTryOnPhoto closes it through runOnUiThread.
				showWaitingDialog();
				new Thread() {
					public void run() {
						saveTryOnPhoto();
					};
				}.start();
			}
		});
		
		surfaceView = (SurfaceView) findViewById(R.id.camera_preview);
		SurfaceHolder holder = this.surfaceView.getHolder();
		holder.addCallback(this);
		// Older platforms need push buffers for a camera preview surface.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		previewFrame = (PreviewFrameLayout)findViewById(R.id.frame_layout);
		frameLayout = (FrameLayout) findViewById(R.id.frame);
		photoBitmap = BitmapUtils.decodeFileSafely(Environment.getExternalStorageDirectory() + "/shang/" + photoName, true, this);
		setupPreviewView();
		// The notice keeps appearing until its confirm button has stored YES.
		String alertSeen = getSharedPreferences("SETTING_Infos", MODE_PRIVATE).getString("BEEN_CLICK_CAMEAR_ALERT", "");
		if (!"YES".equals(alertSeen)) {
			usingCameraDialog();
		}
	}
	/**
	 * paused is set first so startPreview stays idle until surfaceChanged runs again, and the
	 * camera is handed back to CameraManager.
	 */
	@Override
	protected void onPause() {
		paused = true;
		stopPreview();
		releaseResources();
		super.onPause();
	}
	/**
	 * The only place paused is cleared. A holder with no surface is ignored; otherwise the holder
	 * is stored, the preview starts if none is running, and the screen is kept on.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		if (holder.getSurface() == null)
			return;

		this.surfaceHolder = holder;
		paused = false;
		if (!previewing) {
			startPreview();
		}
		keepScreenOn();
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stopPreview();
		surfaceHolder = null;
	}
}
