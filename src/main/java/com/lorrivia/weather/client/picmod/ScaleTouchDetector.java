/*
 * Adds pinch scaling to the multi-touch detector: each event goes to a ScaleGestureDetector first,
 * then on to the drag and fling handling.
 */
package com.lorrivia.weather.client.picmod;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
class ScaleTouchDetector extends MultiTouchDetector {
	private final ScaleGestureDetector scaleDetector;

	private final ScaleGestureDetector.OnScaleGestureListener scaleListener;

	public ScaleTouchDetector(Context context) {
		super(context);

		scaleListener = new ScaleListener(this);
		scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}

	/**
	 * Reports scaling while the platform detector has a scale gesture in progress.
	 */
	@Override
	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

}
