/*
 * Keeps one shared holder of an android.hardware.Camera, opened for the static cameraFacing
 * choice. getCamera opens the camera and saves its parameters on the first call; each later call
 * releases the held camera, reopens it and applies the saved parameters again. It then asks for
 * 90-degree display orientation. stopCamera stops preview and releases, so it needs a camera
 * already obtained through getCamera.
 */
package com.lorrivia.weather.client.myview;

import android.hardware.Camera;

import java.lang.reflect.Method;

public class CameraManager {

	private static CameraManager 
	instance;
	private Camera camera;
	private Camera.Parameters cameraParams;
	private long lastAccessTime = 0;
	public static int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
	private int mode = 0; 

	public static synchronized CameraManager getInstance() {
		if (null == instance) {
			instance = new CameraManager();
		}
		return instance;
	}

	private CameraManager() {
	}

	/**
	 * Calls setDisplayOrientation by reflection. Any exception, such as the method being absent or
	 * the call failing, turns into a false result instead of propagating.
	 */
	private boolean setCameraOrientation(Camera camera, int orientation) {
		boolean result = true;
		try {
			Method m = camera.getClass().getMethod("setDisplayOrientation",
					new Class[] { int.class });
			if (m != null) {
				m.invoke(camera, orientation);
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * 根据 cameraFacing 打开摄像头
	 */
	private Camera openCamera() {
		Camera currentCamera = null;
		try {
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			int numberOfCameras = Camera.getNumberOfCameras();
			// Takes the first camera whose facing matches cameraFacing. If none matches, the loop
			// ends and null is returned.
			for (int i = 0; i < numberOfCameras; i++) {
				Camera.getCameraInfo(i, cameraInfo);
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
						currentCamera = Camera.open(i);
						break;
					}
				} else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						currentCamera = Camera.open(i);
						break;
					}
				}
			}
			return currentCamera;
		} catch (NoSuchMethodError e) {
			// Runs when the per-index camera API is missing. It opens the default camera whatever
			// cameraFacing says.
			currentCamera = Camera.open();
		} catch (NoClassDefFoundError e) {
			currentCamera = Camera.open();
		}
		return currentCamera;
	}

	private synchronized void releaseCamera() {
		camera.release();
		camera = null;
	}

	public synchronized Camera getCamera() {
		if (camera == null) {
			try {
				// A RuntimeException from opening is dropped, and the null check below returns
				// null instead.
				camera = openCamera();
			} catch (RuntimeException e) {
			}
			if (camera == null) {
				return null;
			}
			// These parameters from the first open are pushed back onto each reopened camera in
			// the else branch.
			cameraParams = camera.getParameters();
		} else {
			try {
				camera.release();
				camera = openCamera();
			} catch (RuntimeException e) {
				camera = null;
			}
			if (camera == null) {
				return null;
			}
			camera.setParameters(cameraParams);
		}
		if (!setCameraOrientation(camera, 90)) {
			// This only changes the saved parameters object, which reaches a camera through
			// setParameters on the next reopen.
			cameraParams.set("orientation", "portrait");
		}
		return camera;
	}

	public synchronized void stopCamera() {
		camera.stopPreview();
		releaseCamera();
	}
}
