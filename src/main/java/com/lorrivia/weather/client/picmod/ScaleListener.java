/*
 * Forwards each step of the platform pinch detector to the owning ScaleTouchDetector's callback,
 * as a relative zoom factor about the focus point.
 */
package com.lorrivia.weather.client.picmod;

import android.view.ScaleGestureDetector;

/**
 * Hands each pinch step to the detector's callback as a zoom around the pinch's focus.
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final ScaleTouchDetector detector;

	ScaleListener(ScaleTouchDetector detector) {
		this.detector = detector;
	}

	@Override
	public boolean onScale(ScaleGestureDetector scaleDetector) {
		float scaleFactor = scaleDetector.getScaleFactor();
		// A step the detector could not measure is skipped.
		if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
			// Returning false tells ScaleGestureDetector the step was not consumed, so the change
			// is measured again from the previous span.
			return false;
		}
		detector.callback.zoom(scaleFactor, scaleDetector.getFocusX(), scaleDetector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
		// Accepts every pinch start, so the detector goes on reporting steps.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector scaleDetector) {
	}
}
