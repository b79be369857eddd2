/*
 * Places a drawable through two matrices. The base matrix fits it centred in the padded area. The
 * user matrix is fed by the TouchDetector's scroll and zoom callbacks and by FlingRunnable's
 * translate steps. Every change goes through applyMatrix, which first clamps the user matrix with
 * checkBounds and then installs base followed by user. Setting any image or resizing the view
 * resets the user matrix and refits. checkBounds also records which side edges the picture
 * touches, and scroll uses that to decide whether the parent ViewPager may take the gesture back.
 */
package com.lorrivia.weather.client.picmod;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Page view of the picture viewer: shows the picture whole and centred, and lets it be zoomed by
 * pinching (up to 3 times), dragged and flung. While the picture is not zoomed, or is dragged
 * against one of its side edges, the ViewPager around it takes the swipe to change pages.
 */
public class PhotoView extends ImageView implements GestureCallback {
	private static final float MAX_SCALE = 3.0f;

	private static final int EDGE_NONE = -1;
	private static final int EDGE_LEFT = 0;
	private static final int EDGE_RIGHT = 1;
	private static final int EDGE_BOTH = 2;

	/**
	 * Fits the picture into the view; the user's zoom and pan go into suppMatrix on top of it.
	 */
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	/**
	 * Used both for drawing and as scratch by getDisplayRect, so it always holds the latest
	 * base-plus-user product.
	 */
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] matrixValues = new float[9];

	private TouchDetector touchDetector;
	private FlingRunnable flingRunnable;
	/**
	 * Which side edges the picture touches; checkBounds writes it and scroll reads it.
	 */
	private int scrollEdge = EDGE_BOTH;

	public PhotoView(Context context) {
		super(context);
		init(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// The picture is always placed through the matrix.
		super.setScaleType(ScaleType.MATRIX);
		touchDetector = TouchDetector.newInstance(context, this);
		flingRunnable = new FlingRunnable(this, context);
	}

	/**
	 * The scale type stays MATRIX: the view places the picture itself. Loaders that set another
	 * one for a placeholder change nothing.
	 */
	@Override
	public void setScaleType(ScaleType scaleType) {
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Any new image drops the user's zoom and pan and refits.
		resetZoom();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		resetZoom();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		resetZoom();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The base fit depends on the view size, so a resize refits and unzooms.
		resetZoom();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without a drawable the touch is handled as by a plain ImageView, and no gesture reaches
		// the matrices.
		if (getDrawable() == null) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The pager may take the gesture back in scroll() once the picture is at an edge.
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			// A new touch stops a running fling so it does not keep moving the picture under the
			// finger.
			flingRunnable.cancel();
		}
		return touchDetector.onTouchEvent(event);
	}

	@Override
	public void scroll(float dx, float dy) {
		// Drags reported during a pinch are dropped, so only the zoom step moves the picture.
		if (touchDetector.isScaling()) {
			return;
		}
		suppMatrix.postTranslate(dx, dy);
		// applyMatrix runs checkBounds first, so scrollEdge below already reflects the clamped
		// position.
		applyMatrix();

		// Dragging a picture that fits, or one already at the side it is dragged from, is a swipe
		// for the pager.
		if (scrollEdge == EDGE_BOTH || (scrollEdge == EDGE_LEFT && dx >= 1f)
				|| (scrollEdge == EDGE_RIGHT && dx <= -1f)) {
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(false);
			}
		}
	}

	@Override
	public void zoom(float dZoom, float x, float y) {
		float scale = getScale();
		// E.g. a current zoom of 2.5 and a pinch step of 1.5 give 3.75, so the step becomes 3 /
		// 2.5 = 1.2. At a zoom of 1.0, a step of 0.8 becomes 1.0, which means no change.
		float target = scale * dZoom;
		// Kept between the fitted size and MAX_SCALE times it.
		if (target > MAX_SCALE) {
			dZoom = MAX_SCALE / scale;
		} else if (target < 1.0f) {
			dZoom = 1.0f / scale;
		}
		// Scaling about the pinch focus keeps the point under the fingers in place, before
		// checkBounds clamps.
		suppMatrix.postScale(dZoom, dZoom, x, y);
		applyMatrix();
	}

	@Override
	public void fling(float x, float y, float velocityX, float velocityY) {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		// The scroll position is how far the picture's left or top edge lies left of or above the
		// view, hence the sign flip.
		int startX = Math.round(-rect.left);
		int startY = Math.round(-rect.top);
		// A picture no larger than the view does not move along that axis.
		int maxX = rect.width() > viewWidth ? Math.round(rect.width() - viewWidth) : startX;
		int maxY = rect.height() > viewHeight ? Math.round(rect.height() - viewHeight) : startY;
		flingRunnable.fling(startX, startY, Math.round(velocityX), Math.round(velocityY), Math.max(maxX, 0),
				Math.max(maxY, 0));
		// The first step runs from the message queue, and FlingRunnable then keeps reposting
		// itself.
		post(flingRunnable);
	}

	/**
	 * Moves the picture by dx/dy pixels; used by the fling.
	 */
	final void translate(float dx, float dy) {
		// Goes through applyMatrix, so a fling is clamped at the picture's edges.
		suppMatrix.postTranslate(dx, dy);
		applyMatrix();
	}

	/**
	 * The user's zoom: 1 when the picture is shown fitted.
	 */
	private float getScale() {
		suppMatrix.getValues(matrixValues);
		// Valid because only uniform scales and translations are applied to suppMatrix.
		return matrixValues[Matrix.MSCALE_X];
	}

	private void resetZoom() {
		// ImageView's constructor may set a picture from the layout before this class is set up;
		// onSizeChanged places it later.
		if (touchDetector == null) {
			return;
		}
		suppMatrix.reset();
		// The user matrix is reset before the refit, so the new fit starts at zoom 1.
		updateBaseMatrix();
		applyMatrix();
	}

	/**
	 * Scales the picture to fit the view whole and centres it.
	 */
	private void updateBaseMatrix() {
		baseMatrix.reset();
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		int drawableWidth = d.getIntrinsicWidth();
		int drawableHeight = d.getIntrinsicHeight();
		// An empty view or a drawable with no intrinsic size (a color drawable reports -1) leaves
		// the identity base matrix.
		if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
			return;
		}
		// E.g. a 1000x500 picture in a 500x800 area: scale 0.5, giving 500x250 placed 275 px from
		// the top.
		float scale = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);
		baseMatrix.postScale(scale, scale);
		baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
	}

	/**
	 * Keeps the picture on screen, then shows it with base and user matrix combined.
	 */
	private void applyMatrix() {
		// Clamping first means the installed matrix never shows a gap that checkBounds would
		// remove.
		checkBounds();
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		setImageMatrix(drawMatrix);
	}

	private RectF getDisplayRect() {
		Drawable d = getDrawable();
		if (d == null) {
			return null;
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		// The intrinsic size is mapped through the base and user matrices to give the picture's
		// rectangle in view coordinates. The same RectF is returned every time, so a caller must
		// use it before the next call.
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.mapRect(displayRect);
		return displayRect;
	}

	/**
	 * A picture smaller than the view along an axis is centred on it; a larger one may not leave
	 * a gap at either side. Notes which side edges are reached for the pager.
	 */
	private void checkBounds() {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		float height = rect.height();
		float width = rect.width();
		float deltaX = 0;
		float deltaY = 0;

		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		// Only centring and gap removal apply vertically; no edge state is recorded for this axis.
		if (height <= viewHeight) {
			deltaY = (viewHeight - height) / 2 - rect.top;
		} else if (rect.top > 0) {
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			deltaY = viewHeight - rect.bottom;
		}

		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		if (width <= viewWidth) {
			// E.g. a picture 300 px wide with its left at 0, in an area 500 px wide: a shift of
			// 100 moves it to the middle.
			deltaX = (viewWidth - width) / 2 - rect.left;
			scrollEdge = EDGE_BOTH;
		} else if (rect.left >= 0) {
			deltaX = -rect.left;
			scrollEdge = EDGE_LEFT;
		} else if (rect.right <= viewWidth) {
			deltaX = viewWidth - rect.right;
			scrollEdge = EDGE_RIGHT;
		} else {
			scrollEdge = EDGE_NONE;
		}
		// The correction goes onto the user matrix so it persists; applyMatrix then rebuilds the
		// draw matrix from it.
		suppMatrix.postTranslate(deltaX, deltaY);
	}
}
