/*
 * Keeps two matrices for one bitmap. The base matrix is recomputed from the view and bitmap sizes
 * whenever either changes. The zoom matrix is changed only by zoomTo, center and the pan methods.
 * Every change ends in applyMatrix, which rebuilds the shared display matrix from both and
 * installs it, so getImageMatrix and center always see the current placement. A bitmap set before
 * the first layout is parked as a Runnable and replayed in onLayout, and animateZoomTo drives
 * zoomTo from the main-thread handler in steps of about 16 ms.
 */
package com.lorrivia.weather.client.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that shows one bitmap fitted into the view (the base matrix) and lets subclasses
 * zoom and pan over it (the zoom matrix). The matrix drawn is base followed by zoom.
 */
public class TouchImageView extends ImageView {
    /** The bitmap shown, or null while the view is empty. */
    protected Bitmap drawable;

    /** Fits the bitmap into the view, centred, keeping its aspect ratio. */
    private final Matrix baseMatrix = new Matrix();
    /** Zoom and pan on top of the fit; identity means fitted. */
    private final Matrix zoomMatrix = new Matrix();
    /** base followed by zoom; the same object is handed out by getImageMatrix(). */
    private final Matrix displayMatrix = new Matrix();
    /**
     * Scratch array reused by getScale so reading the zoom needs no allocation.
     */
    private final float[] matrixValues = new float[9];

    /**
     * Upper bound for zoomTo, relative to the fit; it is recomputed with the base matrix and is 1
     * when there is no bitmap.
     */
    private float maxZoom = 1.0F;

    /** A setBitmap that came before the first layout; run from onLayout once the size is known. */
    private Runnable pendingBitmap;

    /**
     * Bound to the main looper, so animation steps run on the UI thread whichever thread starts
     * them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * Shows the bitmap fitted into the view. resetZoom drops any zoom and pan. Before the view
     * has a size the call is kept and repeated by onLayout.
     */
    public void setBitmap(final Bitmap bitmap, final boolean resetZoom) {
        // Both the fit and the maximum zoom divide by the view size, so nothing is computed until
        // the size is known. A later call replaces an earlier pending one.
        if (getWidth() <= 0 || getHeight() <= 0) {
            pendingBitmap = new Runnable() {
                public void run() {
                    setBitmap(bitmap, resetZoom);
                }
            };
            return;
        }
        pendingBitmap = null;
        drawable = bitmap;
        setImageBitmap(bitmap);
        if (bitmap != null) {
            fitBaseMatrix(bitmap, baseMatrix);
            maxZoom = computeMaxZoom(bitmap);
        } else {
            baseMatrix.reset();
            maxZoom = 1.0F;
        }
        // With resetZoom false the zoom matrix is left as it is, so the zoom and pan carry over
        // onto the new bitmap's fit.
        if (resetZoom) {
            zoomMatrix.reset();
        }
        applyMatrix();
    }

    /**
     * Detaches the image and sets both matrices back to identity. The caller may recycle the
     * bitmap afterwards.
     */
    public void reset() {
        pendingBitmap = null;
        drawable = null;
        setImageDrawable(null);
        baseMatrix.reset();
        zoomMatrix.reset();
        maxZoom = 1.0F;
        applyMatrix();
    }

    /** Zoom relative to the fit: 1.0 means fitted, 2.0 twice as large. */
    public float getScale() {
        zoomMatrix.getValues(matrixValues);
        // Only uniform scales and translations are posted onto the zoom matrix, so the X scale
        // entry is the whole zoom.
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Centres the image on each asked axis where it is smaller than the view; where it is
     * larger, pulls an edge that has come inside the view back to the view's edge.
     */
    public void center(boolean horizontal, boolean vertical) {
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getWidth(), drawable.getHeight());
        // Maps through both matrices, giving the image's current rectangle in view pixels.
        getImageMatrix().mapRect(rect);
        float deltaX = 0;
        float deltaY = 0;
        if (vertical) {
            int viewHeight = getHeight();
            if (rect.height() < viewHeight) {
                // E.g. an image 200 px high with its top at 50, in a view 600 px high: (600 - 200)
                // / 2 - 50 = 150 moves it to the middle.
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }
        if (horizontal) {
            int viewWidth = getWidth();
            if (rect.width() < viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        // Skipping a zero move avoids an extra matrix rebuild and redraw.
        if (deltaX != 0 || deltaY != 0) {
            postTranslate(deltaX, deltaY);
        }
    }

    /** Moves the image by the given view pixels. */
    void panBy(float dx, float dy) {
        postTranslate(dx, dy);
    }

    protected void postTranslate(float dx, float dy) {
        zoomMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    /**
     * Sets the zoom to scale (relative to the fit, at most the maximum zoom) keeping the view
     * point (centerX, centerY) in place, then centres.
     */
    protected void zoomTo(float scale, float centerX, float centerY) {
        // E.g. with maxZoom 2, a requested 3 becomes 2; from a current zoom of 1.5 the post-scale
        // factor is then 2 / 1.5 = 1.33.
        if (scale > maxZoom) {
            scale = maxZoom;
        }
        float oldScale = getScale();
        // Guards the division below against a zoom matrix with no scale.
        if (oldScale <= 0) {
            return;
        }
        float deltaScale = scale / oldScale;
        zoomMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        applyMatrix();
        // Centring after scaling pulls the image back if zooming about an off-centre point moved
        // an edge inside the view.
        center(true, true);
    }

    /** Zooms to scale around (centerX, centerY) in steps over durationMs milliseconds. */
    protected void animateZoomTo(final float scale, final float centerX, final float centerY,
            final float durationMs) {
        final float startScale = getScale();
        // With durationMs 0 this quotient is not finite, but the first run then finds elapsed >=
        // durationMs and jumps straight to scale.
        final float perMs = (scale - startScale) / durationMs;
        final long startTime = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            public void run() {
                // Clamped so the last step lands exactly on the target rather than past it.
                float elapsed = Math.min(durationMs, SystemClock.uptimeMillis() - startTime);
                if (elapsed >= durationMs) {
                    zoomTo(scale, centerX, centerY);
                } else {
                    // zoomTo rescales relative to the current zoom, so each step sets an absolute
                    // zoom on the straight line from startScale to scale.
                    zoomTo(startScale + perMs * elapsed, centerX, centerY);
                    // Reposts itself about once per 16 ms frame until durationMs has passed.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * The matrix the image is drawn with (base followed by zoom). The same object is returned
     * every time and follows later zooms and pans.
     */
    @Override
    public Matrix getImageMatrix() {
        // Callers get the live combined matrix, which later zooms and pans keep updating.
        return displayMatrix;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingBitmap != null) {
            Runnable pending = pendingBitmap;
            // Cleared before running, because setBitmap parks itself again if the view still has
            // no size, and that new pending call must survive.
            pendingBitmap = null;
            pending.run();
        } else if (changed && drawable != null) {
            fitBaseMatrix(drawable, baseMatrix);
            maxZoom = computeMaxZoom(drawable);
            applyMatrix();
        }
    }

    private void applyMatrix() {
        displayMatrix.set(baseMatrix);
        // Base first, then zoom, so zoom and pan work in view pixels on top of the fitted picture.
        displayMatrix.postConcat(zoomMatrix);
        setImageMatrix(displayMatrix);
    }

    /** Fit-centre: the whole bitmap inside the view, as large as the view allows. */
    private void fitBaseMatrix(Bitmap bitmap, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        matrix.reset();
        if (width <= 0 || height <= 0) {
            return;
        }
        // E.g. a 1600x1200 bitmap in an 800x900 view: min(0.5, 0.75) = 0.5, giving 800x600 centred
        // with 150 px above and below.
        float scale = Math.min(viewWidth / width, viewHeight / height);
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - width * scale) / 2F, (viewHeight - height * scale) / 2F);
    }

    /** Zoom stops where one bitmap pixel covers four view pixels, and never below the fit. */
    private float computeMaxZoom(Bitmap bitmap) {
        float fit = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        if (fit <= 0) {
            return 1.0F;
        }
        // E.g. a fit of 0.5 gives a maximum zoom of 8; a fit of 5 would give 0.8, which is raised
        // to 1 so zoomTo can still reach the fit.
        return Math.max(1.0F, 4.0F / fit);
    }
}
