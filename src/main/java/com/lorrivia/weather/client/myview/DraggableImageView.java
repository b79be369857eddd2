package com.lorrivia.weather.client.myview;

import android.content.Context;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * Image view dragged with one finger and stepped in size with two. On release it slides back
 * inside the screen in each direction it fits in.
 */
public class DraggableImageView extends ImageView {

	/** Hold a reference to the current animation. */
	private TranslateAnimation slideAnimation;

	/** Current touch mode. */
	private int touchMode = NONE;

	/** Whether the view can be dragged and zoomed. */
	private boolean canMove = true;

	/** Touch offsets inside the view and the last raw touch position. */
	private int offsetX, offsetY, lastRawX, lastRawY;

	/**
	 * A scaleStep of 0.04 moves each edge by 4% of the current size on every zoom step.
	 */
	private float startSpacing, currentSpacing, scaleStep = (float) 0.04;

	/** Touch move action. */
	private static final int DRAG = 1;
	/** Zoom action. */
	private static final int ZOOM = 2;
	/**
	 * No touch action.
	 */
	private static final int NONE = 0;
	/**
	 * Zoom In
	 */
	private static final int IN = 3;
	/**
	 * Zoom Out
	 */
	private static final int OUT = 4;
	/**
	 * Width of the screen.
	 */
	private int screenWidth;
	/**
	 * Height of the screen.
	 */
	private int screenHeight;

	public DraggableImageView(Context context, int width, int height) {
		super(context);
		this.setPadding(0, 0, 0, 0);
		screenWidth = width;
		screenHeight = height;
	}

	/**
	 * Distance between the first two pointers.
	 */
	private float getSpacing(MotionEvent ev) {
		float x = ev.getX(0) - ev.getX(1);
		float y = ev.getY(0) - ev.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Scale the view.
	 */
	private void scaleFrame(float scale, int direction) {
		// IN pushes every edge outward and OUT pulls it inward. A 500 px wide view at 0.04 moves
		// each side by 20 px, giving 540 px (or 460 px).
		if (direction == IN) {
			setFrame(getLeft() - (int) (this.getWidth() * scale), getTop()
					- (int) (this.getHeight() * scale),
					getRight() + (int) (this.getWidth() * scale),
					getBottom() + (int) (this.getHeight() * scale));
		} else if (direction == OUT) {
			setFrame(getLeft() + (int) (this.getWidth() * scale),
					getTop() + (int) (this.getHeight() * scale),
					getRight() - (int) (this.getWidth() * scale), getBottom()
							- (int) (this.getHeight() * scale));
		}
	}

	private void layoutAt(int left, int top, int right, int bottom) {
		layout(left, top, right, bottom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking strips the pointer index, so POINTER_DOWN and POINTER_UP match for any finger.
		int action = (event.getAction() & MotionEvent.ACTION_MASK);
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			touchMode = DRAG;
			lastRawX = (int) event.getRawX(); // 获取触摸点相对屏幕的坐标
			lastRawY = (int) event.getRawY();
			offsetX = (int) event.getX(); // 获取触摸点相对view的坐标
			offsetY = lastRawY - getTop();
			if (event.getPointerCount() == 2) {
				startSpacing = getSpacing(event);
			}
			break;

		}
		case MotionEvent.ACTION_POINTER_DOWN: {
			// Zoom starts only when the fingers are more than 10 px apart.
			if (getSpacing(event) > 10) {
				touchMode = ZOOM;
				startSpacing = getSpacing(event);
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			int slideX = 0, slideY = 0;
			// On release the view is laid out back inside the screen in each direction it fits in;
			// larger than the screen, it stays where it was dragged. The shift is kept in slideX
			// and slideY for the animation.
			if (this.getHeight() <= screenHeight) {
				if (this.getTop() < 0) {
					slideY = this.getTop();
					layout(getLeft(), 0, getRight(), 0 + getHeight());
					slideY -= this.getTop();
				} else if (this.getBottom() > screenHeight) {
					// Example with top 700, height 400 and screen 1000: slideY is 100 and the new
					// top is 600.
					slideY = this.getHeight() - screenHeight
							+ this.getTop();
					layout(getLeft(), screenHeight - this.getHeight(),
							getRight(), screenHeight);
				}
			}
			if (this.getWidth() <= screenWidth) {
				if (this.getLeft() < 0) {
					slideX = getLeft();
					layout(0, getTop(), 0 + this.getWidth(), getBottom());
				} else if (this.getRight() > screenWidth) {
					slideX = this.getWidth() - screenWidth + getLeft();
					layout(screenWidth - this.getWidth(), getTop(),
							screenWidth, getBottom());
				}
			}
			if (slideX != 0 || slideY != 0) {
				// The animation runs from the old offset to 0, so over 500 ms the view appears to
				// slide from where it was dropped.
				slideAnimation = new TranslateAnimation(slideX, 0, slideY, 0);
				slideAnimation.setDuration(500);
				startAnimation(slideAnimation);
			}
			touchMode = NONE;
			break;

		}
		case MotionEvent.ACTION_POINTER_UP: {
			touchMode = NONE;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (canMove) {
				if (touchMode == DRAG) {
					// A drag step is taken only while the target lies within 88 px horizontally
					// and 85 px vertically of the current position. The view goes where the
					// previous event pointed, then the current raw point is stored.
					if (Math.abs(lastRawX - offsetX - this.getLeft()) < 88
							&& (Math.abs(lastRawY - offsetY - this.getTop()) < 85)) {

						layoutAt(lastRawX - offsetX, lastRawY - offsetY, lastRawX
								+ this.getWidth() - offsetX,
								(lastRawY - offsetY + this.getHeight()));

						lastRawX = (int) event.getRawX();
						lastRawY = (int) event.getRawY();
					}
				} else if (touchMode == ZOOM) {
					if (getSpacing(event) > 10f) {
						currentSpacing = getSpacing(event);
						float gapLength = currentSpacing - startSpacing;
						// A zoom step needs the spacing to change by more than 5 px. The baseline
						// then moves to the current spacing, so every further change of over 5 px
						// gives another step.
						if (gapLength == 0) {
							break;
						} else if (Math.abs(gapLength) > 5) {
							if (gapLength > 0) {
								scaleFrame(scaleStep, IN);
							} else {
								scaleFrame(scaleStep, OUT);
							}
							startSpacing = currentSpacing;
						}
					}
				}
			}
			break;
		}
		}
		return true;
	}

	public void setCanMove(boolean canMove) {
		this.canMove = canMove;
	}
}
