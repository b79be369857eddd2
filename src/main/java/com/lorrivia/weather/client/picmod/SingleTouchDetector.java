package com.lorrivia.weather.client.picmod;

import android.content.Context;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Follows one pointer, turning moves into scroll and release speed into fling. It never reports
 * scaling.
 */
class SingleTouchDetector extends TouchDetector {
	private boolean isDragging;
	private VelocityTracker velocityTracker;
	float lastX;
	float lastY;
	final float minFlingVelocity;
	final float touchSlop;

	public SingleTouchDetector(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	@Override
	public boolean isScaling() {
		return false;
	}

	/** 
	 * Handles raw touch events. 
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event is reported as handled.
		boolean result = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new tracker is made per gesture and recycled on UP or CANCEL.
			velocityTracker = VelocityTracker.obtain();
			velocityTracker.addMovement(event);
			lastX = getTouchX(event);
			lastY = getTouchY(event);
			// Moves count only once they pass touch slop, so small jitter after DOWN gives no
			// scroll.
			isDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float x = getTouchX(event);
			float y = getTouchY(event);
			float dx = x - lastX;
			float dy = y - lastY;
			// Until dragging starts, lastX/lastY stay at the DOWN point, so the slop test measures
			// total distance from there. Once set, dragging stays true until the next DOWN. E.g.
			// dx 3, dy 4 gives 5.
			if (!isDragging) {
				// Use Pythagoras to see if drag length is larger than touch slop
				isDragging = FloatMath.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
			}
			if (isDragging) {
				callback.scroll(dx, dy);
				lastX = x;
				lastY = y;
				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				}
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;

		case MotionEvent.ACTION_UP:
			if (isDragging) {
				if (velocityTracker != null) {
					lastX = getTouchX(event);
					lastY = getTouchY(event);

					// Compute velocity within the last 1000ms
					velocityTracker.addMovement(event);
					velocityTracker.computeCurrentVelocity(1000);

					// With units of 1000, velocities are in pixels per second.
					float vX = velocityTracker.getXVelocity();
					float vY = velocityTracker.getYVelocity();

					// If the velocity is greater than minVelocity, perform a fling
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
						// Velocity is passed negated, opposite to the finger's direction.
						callback.fling(lastX, lastY, -vX, -vY);
					}
				}
			}

			// Recycle Velocity Tracker
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}
		return result;
	}

	/** 
	 * Returns the x coordinate of the touch. 
	 */
	float getTouchX(MotionEvent event) {
		return event.getX();
	}

	/** 
	 * Returns the y coordinate of the touch. 
	 */
	float getTouchY(MotionEvent event) {
		return event.getY();
	}

}
