package com.lorrivia.weather.client.picmod;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows a single active pointer so a second finger does not make the position jump. The base
 * class reads coordinates through getTouchX/getTouchY.
 */
@TargetApi(5)
class MultiTouchDetector extends SingleTouchDetector {
	private int activePointerId = -1;
	private int activePointerIndex = 0;

	public MultiTouchDetector(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The mask strips the pointer-index bits so a POINTER_UP from any finger matches.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			activePointerId = event.getPointerId(0);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			activePointerId = -1;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			int pointerId = event.getPointerId(pointerIndex);

			if (pointerId == activePointerId) {
				// This was our active pointer going up. Choose a new
				// active pointer and adjust accordingly.
				int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				activePointerId = event.getPointerId(newPointerIndex);
				// Moves the last position to the new pointer so the next delta does not jump.
				lastX = event.getX(newPointerIndex);
				lastY = event.getY(newPointerIndex);
			}
			break;
		}
		// Recomputed on every event, since indices can change while ids stay fixed. A -1 result
		// makes getTouchX/getTouchY fall back to the first pointer.
		activePointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
		return super.onTouchEvent(event);
	}

	@Override
	float getTouchX(MotionEvent event) {
		// Falls back to the first pointer if the active index is not usable
		float x;
		try {
			x = event.getX(activePointerIndex);
		} catch (Exception e) {
			x = event.getX();
		}
		return x;
	}

	@Override
	float getTouchY(MotionEvent event) {
		// Falls back to the first pointer if the active index is not usable
		float y;
		try {
			y = event.getY(activePointerIndex);
		} catch (Exception e) {
			y = event.getY();
		}
		return y;
	}

}
