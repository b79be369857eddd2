/*
 * Keeps a crop frame in bitmap pixels and converts it through the copied matrix whenever it draws
 * or tests a touch, so only the frame's position on screen depends on the matrix. setup must run
 * before any other call, since matrix, rectF and imageRect start as null. A drag is hitTest to
 * choose a handle, then resize for each move. Each resize keeps the frame inside the bitmap and
 * calls update, which recomputes bounds and invalidates the host so draw repaints.
 */
package com.lorrivia.weather.client.myview;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The crop frame drawn over a CropImageView. rectF is the frame in bitmap pixels, matrix maps
 * bitmap pixels to view pixels (a copy of the image view's matrix) and bounds is the frame in
 * view pixels.
 */
public class CropOverlay {
    /** hitTest results: 1 misses, the edge flags grow, 32 moves the whole frame. */
    static final int GROW_NONE = 1;
    /**
     * Edge flags are separate bits from 2 upward, so a corner is two flags ORed together; left and
     * top give 10. GROW_NONE's 1 never combines with them.
     */
    private static final int GROW_LEFT_EDGE = 2;
    private static final int GROW_RIGHT_EDGE = 4;
    private static final int GROW_TOP_EDGE = 8;
    private static final int GROW_BOTTOM_EDGE = 16;
    static final int MOVE = 32;

    /** Handle radius and touch slop, in dp. */
    private static final float HANDLE_DP = 12F;

    /**
     * Rounded view-pixel copy of the frame, refreshed only by setup and update; changing rectF
     * alone does not refresh it.
     */
    Rect bounds = new Rect();
    /**
     * The same RectF object setup received, not a copy, so resize changes the caller's rectangle
     * too.
     */
    RectF rectF;
    /**
     * A private copy. Later changes to the image view's matrix reach the overlay only through a
     * new setup call or by assigning this field.
     */
    Matrix matrix;
    boolean needsZoom;

    private final View host;
    private RectF imageRect;
    private boolean circle;
    private boolean keepAspect;
    private float aspect;
    /**
     * In view pixels after setup; before setup it holds the bare dp value.
     */
    private float handleSize = HANDLE_DP;
    private boolean selected;
    private HandleMode mode = HandleMode.None;

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint();
    private final Paint handlePaint = new Paint();

    public CropOverlay(View host) {
        this.host = host;
    }

    /**
     * m maps bitmap to view pixels and is copied. imageRect is the whole bitmap, cropRect the
     * starting frame in bitmap pixels. With keepAspect the frame keeps cropRect's proportions.
     * density scales the handles (1.0 at 160 dpi).
     */
    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean circle, boolean keepAspect,
            float density) {
        this.matrix = new Matrix(m);
        this.imageRect = new RectF(imageRect);
        this.rectF = cropRect;
        this.circle = circle;
        this.keepAspect = keepAspect;
        // Width over height of the starting frame, so 300x200 gives 1.5; a zero-height frame falls
        // back to 1.
        this.aspect = cropRect.height() > 0 ? cropRect.width() / cropRect.height() : 1.0F;
        // For example, density 2 gives 24 px handles; a density of 0 or less counts as 1.
        this.handleSize = HANDLE_DP * (density > 0 ? density : 1.0F);

        dimPaint.setARGB(125, 50, 50, 50);
        // A 2 dp stroke, which is 3 px at density 1.5.
        framePaint.setStrokeWidth(2F * (density > 0 ? density : 1.0F));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setAntiAlias(true);
        framePaint.setColor(0xFFFF8A00);
        handlePaint.setColor(0xFFFFFFFF);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setAntiAlias(true);

        // bounds is ready straight after setup, without waiting for update.
        bounds = computeBounds();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setMode(HandleMode mode) {
        // Redraws only on a real change, because draw's handle radius depends on the mode.
        if (mode != this.mode) {
            this.mode = mode;
            host.invalidate();
        }
    }

    public void setNeedsZoom(boolean needsZoom) {
        this.needsZoom = needsZoom;
    }

    /** Recomputes the view bounds from rectF and matrix and redraws the host. */
    public void update() {
        bounds = computeBounds();
        host.invalidate();
    }

    /** The frame in bitmap pixels, kept inside the bitmap. */
    public Rect getCropRect() {
        // Casting truncates toward zero: (10.7, 5.2, 200.9, 150.5) becomes (10, 5, 200, 150)
        // before the clamp to imageRect.
        Rect rect = new Rect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        rect.left = Math.max(rect.left, (int) imageRect.left);
        rect.top = Math.max(rect.top, (int) imageRect.top);
        rect.right = Math.min(rect.right, (int) imageRect.right);
        rect.bottom = Math.min(rect.bottom, (int) imageRect.bottom);
        return rect;
    }

    /**
     * Which part of the frame lies under the view point (x, y): the OR of the edge flags when near
     * an edge or corner, MOVE when inside, GROW_NONE otherwise.
     */
    public int hitTest(float x, float y) {
        // Tested in view pixels against the mapped frame, because x and y are touch coordinates.
        RectF r = mapped();
        // For example, 24 px handles give 36 px of slop on each side of every edge.
        float slop = handleSize * 1.5F;
        boolean withinVertical = y >= r.top - slop && y < r.bottom + slop;
        boolean withinHorizontal = x >= r.left - slop && x < r.right + slop;
        int result = 0;
        // For example, with the frame's left at 100 and a touch at x 120 inside the vertical band,
        // |100 - 120| = 20 < 36, so the left flag is set.
        if (withinVertical && Math.abs(r.left - x) < slop) {
            result |= GROW_LEFT_EDGE;
        }
        if (withinVertical && Math.abs(r.right - x) < slop) {
            result |= GROW_RIGHT_EDGE;
        }
        if (withinHorizontal && Math.abs(r.top - y) < slop) {
            result |= GROW_TOP_EDGE;
        }
        if (withinHorizontal && Math.abs(r.bottom - y) < slop) {
            result |= GROW_BOTTOM_EDGE;
        }
        // Both opposite edges are near only on a very small frame: dragging then moves it.
        if ((result & (GROW_LEFT_EDGE | GROW_RIGHT_EDGE)) == (GROW_LEFT_EDGE | GROW_RIGHT_EDGE)
                || (result & (GROW_TOP_EDGE | GROW_BOTTOM_EDGE)) == (GROW_TOP_EDGE | GROW_BOTTOM_EDGE)) {
            result = MOVE;
        }
        // No edge is near: a touch inside the frame moves it, and one outside does nothing.
        if (result == 0) {
            result = r.contains(x, y) ? MOVE : GROW_NONE;
        }
        return result;
    }

    /**
     * Applies a finger move of (dx, dy) view pixels: MOVE shifts the frame, an edge flag grows or
     * shrinks it from that side. The frame stays inside the bitmap and keeps its proportions when
     * asked to.
     */
    public void resize(int handle, float dx, float dy) {
        // GROW_NONE does nothing, so the result of a missed touch can be passed straight in.
        if (handle == GROW_NONE) {
            return;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        // Only the scale entries matter: a move is the difference of two points, so translation
        // cancels out. A zero scale is taken as 1 to avoid dividing by zero.
        float scaleX = values[Matrix.MSCALE_X] != 0 ? values[Matrix.MSCALE_X] : 1.0F;
        float scaleY = values[Matrix.MSCALE_Y] != 0 ? values[Matrix.MSCALE_Y] : 1.0F;
        // View pixels to bitmap pixels.
        float ix = dx / scaleX;
        float iy = dy / scaleY;
        // For example, at scale 2 a 30 px finger move shifts the frame by 15 bitmap pixels.
        if (handle == MOVE) {
            moveBy(ix, iy);
        } else {
            // The minimum is two handles' width in view pixels converted with scaleX, for example
            // 24 * 2 / 2 = 24 bitmap pixels; the same value limits the height.
            growBy(handle, ix, iy, handleSize * 2F / scaleX);
        }
        update();
    }

    private void moveBy(float dx, float dy) {
        // Shift first, then clamp: each offset below moves the frame back only by its overrun on
        // that side, and by zero when it is inside.
        rectF.offset(dx, dy);
        // Pushed back inside the bitmap.
        rectF.offset(Math.max(0, imageRect.left - rectF.left), Math.max(0, imageRect.top - rectF.top));
        // For example, with the image's right at 400 and the frame's right at 410, the offset is
        // -10.
        rectF.offset(Math.min(0, imageRect.right - rectF.right), Math.min(0, imageRect.bottom - rectF.bottom));
    }

    private void growBy(int edge, float dx, float dy, float minSize) {
        boolean left = (edge & GROW_LEFT_EDGE) != 0;
        boolean right = (edge & GROW_RIGHT_EDGE) != 0;
        boolean top = (edge & GROW_TOP_EDGE) != 0;
        boolean bottom = (edge & GROW_BOTTOM_EDGE) != 0;
        boolean horizontal = left || right;
        boolean vertical = top || bottom;

        // Dragging an edge outward widens the frame: the left edge moved by dx -20 on a 200-wide
        // frame gives 220, and the right edge moved by +20 gives the same.
        float width = rectF.width() + (left ? -dx : right ? dx : 0);
        float height = rectF.height() + (top ? -dy : bottom ? dy : 0);

        // The edge opposite the dragged one stays put; with no dragged edge on an axis that axis
        // grows around the centre.
        float centerX = rectF.centerX();
        float centerY = rectF.centerY();
        // These limits keep the moving edge inside the bitmap. With no horizontal edge and the
        // centre at 150 in an image spanning 0 to 400, the limit is 2 * min(150, 250) = 300.
        float maxWidth = right ? imageRect.right - rectF.left
                : left ? rectF.right - imageRect.left
                : 2 * Math.min(centerX - imageRect.left, imageRect.right - centerX);
        float maxHeight = bottom ? imageRect.bottom - rectF.top
                : top ? rectF.bottom - imageRect.top
                : 2 * Math.min(centerY - imageRect.top, imageRect.bottom - centerY);
        // Capped by the bitmap's own size, so a bitmap smaller than the minimum still allows a
        // valid frame.
        float minWidth = Math.min(minSize, imageRect.width());
        float minHeight = Math.min(minSize, imageRect.height());

        if (keepAspect) {
            // The axis the finger drives decides; a corner follows the larger relative change.
            boolean byWidth;
            if (horizontal && vertical) {
                // For example, width 200 to 220 (+10%) beats height 100 to 104 (+4%), so the width
                // leads.
                byWidth = Math.abs(width / rectF.width() - 1) >= Math.abs(height / rectF.height() - 1);
            } else {
                byWidth = horizontal;
            }
            if (!byWidth) {
                // A drag that moves only a top or bottom edge turns the new height into a width.
                width = height * aspect;
            }
            // Both limits are stated as widths so one clamp covers both axes; for example, aspect
            // 2 and a 150 px height limit cap the width at 300.
            maxWidth = Math.min(maxWidth, maxHeight * aspect);
            minWidth = Math.max(minWidth, minHeight * aspect);
            // When the two limits conflict, the maximum wins and keeps the frame inside the
            // bitmap.
            if (minWidth > maxWidth) {
                minWidth = maxWidth;
            }
            width = Math.max(minWidth, Math.min(maxWidth, width));
            // Height always follows from width, so the proportions hold exactly after clamping.
            height = width / aspect;
        } else {
            // The same rule without the aspect: each axis is clamped on its own, and the maximum
            // wins a conflict.
            width = Math.max(Math.min(minWidth, maxWidth), Math.min(maxWidth, width));
            height = Math.max(Math.min(minHeight, maxHeight), Math.min(maxHeight, height));
        }

        RectF r = new RectF(rectF);
        // hitTest never returns two opposite flags, so checking right before left loses nothing
        // for a drag that began with hitTest.
        if (right) {
            r.right = r.left + width;
        } else if (left) {
            r.left = r.right - width;
        } else {
            r.left = centerX - width / 2;
            r.right = centerX + width / 2;
        }
        if (bottom) {
            r.bottom = r.top + height;
        } else if (top) {
            r.top = r.bottom - height;
        } else {
            r.top = centerY - height / 2;
            r.bottom = centerY + height / 2;
        }
        // Written into the shared rectF in place, so the caller's rectangle follows.
        rectF.set(r);
    }

    /** Dims everything outside the frame, then draws the frame and, while selected, its handles. */
    public void draw(Canvas canvas) {
        RectF r = mapped();
        float viewWidth = host.getWidth();
        float viewHeight = host.getHeight();
        // Four bands cover the view outside the frame without overlapping: full width above and
        // below it, then left and right strips between its top and bottom.
        if (selected) {
            canvas.drawRect(0, 0, viewWidth, r.top, dimPaint);
            canvas.drawRect(0, r.bottom, viewWidth, viewHeight, dimPaint);
            canvas.drawRect(0, r.top, r.left, r.bottom, dimPaint);
            canvas.drawRect(r.right, r.top, viewWidth, r.bottom, dimPaint);
        }
        // A circle frame is the oval inside the same rectangle; the dimming stays rectangular.
        if (circle) {
            canvas.drawOval(r, framePaint);
        } else {
            canvas.drawRect(r, framePaint);
        }
        if (selected) {
            // For example, 24 px handles give radius 18 while growing and 12 otherwise; eight
            // handles sit on the corners and the edge midpoints.
            float radius = mode == HandleMode.Grow ? handleSize * 0.75F : handleSize / 2;
            canvas.drawCircle(r.left, r.top, radius, handlePaint);
            canvas.drawCircle(r.right, r.top, radius, handlePaint);
            canvas.drawCircle(r.left, r.bottom, radius, handlePaint);
            canvas.drawCircle(r.right, r.bottom, radius, handlePaint);
            canvas.drawCircle(r.centerX(), r.top, radius, handlePaint);
            canvas.drawCircle(r.centerX(), r.bottom, radius, handlePaint);
            canvas.drawCircle(r.left, r.centerY(), radius, handlePaint);
            canvas.drawCircle(r.right, r.centerY(), radius, handlePaint);
        }
    }

    private RectF mapped() {
        // A copy, because mapRect overwrites its argument and rectF must stay in bitmap pixels.
        RectF r = new RectF(rectF);
        matrix.mapRect(r);
        return r;
    }

    private Rect computeBounds() {
        RectF r = mapped();
        // Rounded to the nearest pixel, unlike getCropRect, which truncates.
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }
}
