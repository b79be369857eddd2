/*
 * Base of three touch interpreters, chosen by platform level. newInstance builds one and wires the
 * callback, and the owning view passes every MotionEvent to onTouchEvent. The view also asks
 * isScaling so it can ignore drags during a pinch.
 */
package com.lorrivia.weather.client.picmod;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

/**
 * Turns the raw touches of a PhotoView into scroll, zoom and fling calls on its GestureCallback.
 * The subclass follows what the platform can report: one pointer, several pointers, or pinch.
 */
abstract class TouchDetector {
	/**
	 * Receives the gestures; set by newInstance.
	 */
	GestureCallback callback;

	/**
	 * Picks the richest detector the platform supports: pinch zoom from API 8, multi-pointer
	 * tracking from API 5, else one pointer.
	 */
	static TouchDetector newInstance(Context context, GestureCallback callback) {
		TouchDetector detector;
		if (Build.VERSION.SDK_INT < 5) {
			detector = new SingleTouchDetector(context);
		} else if (Build.VERSION.SDK_INT < 8) {
			detector = new MultiTouchDetector(context);
		} else {
			detector = new ScaleTouchDetector(context);
		}
		// Set after construction, so subclass constructors cannot reach the callback yet.
		detector.callback = callback;
		return detector;
	}

	abstract boolean onTouchEvent(MotionEvent event);

	/**
	 * True while a pinch is in progress.
	 */
	abstract boolean isScaling();
}
