/*
 * Image view that draws movable, resizable crop overlays over the picture and keeps them aligned
 * with it. Each CropOverlay carries its own matrix: pans from the superclass are replayed onto
 * every overlay, zooms and layouts copy the image matrix into them, and update is called after
 * each change. Touch input picks an overlay by hitTest, resizes or moves it as the finger moves,
 * then on release zooms to fit it and pans to keep it in view. cropItems, activeItem and
 * activeHandle are shared between the touch handler and these helpers.
 */
package com.lorrivia.weather.client.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;

public class CropImageView extends TouchImageView {
    /**
     * Overlays in insertion order; hit testing and drawing both walk this order, so earlier items
     * win touches and later ones draw on top.
     */
    public ArrayList cropItems;
    float lastX;
    float lastY;
    /**
     * Handle code returned by hitTest for the active overlay; passed back to resize on every move.
     */
    int activeHandle;
    CropOverlay activeItem = null;
    private boolean touchEnabled;
    private boolean selectMode;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropItems = new ArrayList();
        selectMode = false;
    }

    /**
     * Deselects every item, then selects only the first one under the touch point. A hitTest
     * result of GROW_NONE means a miss.
     */
    private void selectItem(MotionEvent event) {
        int i;
        for (i = 0; i < cropItems.size(); i++) {
            CropOverlay item = (CropOverlay) cropItems.get(i);
            item.setSelected(false);
            item.update();
        }

        for (i = 0; i < cropItems.size(); i++) {
            CropOverlay candidate = (CropOverlay) cropItems.get(i);
            if (candidate.hitTest(event.getX(), event.getY()) == CropOverlay.GROW_NONE)
                continue;
            if (!candidate.isSelected()) {
                candidate.setSelected(true);
                candidate.update();
            }
            break;
        }

        invalidate();
    }

    /**
     * Computes the pan that brings the overlay's bounds back within the view's edges. Left or top
     * overflow gives a positive shift, right or bottom overflow a negative one, and left or top
     * wins when both sides overflow. Example with view edges 0 and 480: bounds from -20 to 300
     * give dx 20; bounds from 100 to 520 give dx 0, so dxRight -40 is used.
     */
    private void keepInsideView(CropOverlay item) {
        Rect rect = item.bounds;
        int dx = Math.max(0, getLeft() - rect.left);
        int dxRight = Math.min(0, getRight() - rect.right);
        int dy = Math.max(0, getTop() - rect.top);
        int dyBottom = Math.min(0, getBottom() - rect.bottom);
        if (dx == 0) {
            dx = dxRight;
        }
        if (dy == 0) {
            dy = dyBottom;
        }
        if (dx != 0 || dy != 0) {
            panBy(dx, dy);
        }
    }

    /**
     * Picks a scale at which the overlay fills 60% of the view's tighter dimension, never below 1.
     * Example: view 480x800, overlay 240x200 at scale 1 gives min(1.2, 2.4) = 1.2; since |1.2 - 1|
     * / 1.2 is about 0.17, above 0.1, it animates to 1.2. Changes of 10% or less are skipped.
     */
    private void zoomToFit(CropOverlay item) {
        Rect rect = item.bounds;
        float width = rect.width();
        float height = rect.height();
        float zoom = Math.max(1.0F, Math.min(((float) getWidth() / width) * 0.6F, ((float) getHeight() / height) * 0.6F) * getScale());
        if (Math.abs(zoom - getScale()) / zoom > 0.1D) {
            float center[] = new float[2];
            center[0] = item.rectF.centerX();
            center[1] = item.rectF.centerY();
            // The overlay's center is mapped through the image matrix to give the pivot passed to
            // animateZoomTo.
            getImageMatrix().mapPoints(center);
            animateZoomTo(zoom, center[0], center[1], 300F);
        }
        // Runs whether or not a zoom started, using the bounds as they are now.
        keepInsideView(item);
    }

    @Override
    protected void postTranslate(float dx, float dy) {
        super.postTranslate(dx, dy);
        for (int i = 0; i < cropItems.size(); i++) {
            CropOverlay item = (CropOverlay) cropItems.get(i);
            item.matrix.postTranslate(dx, dy);
            item.update();
        }

    }

    @Override
    protected void zoomTo(float scale, float centerX, float centerY) {
        super.zoomTo(scale, centerX, centerY);
        for (Iterator iterator = cropItems.iterator(); iterator.hasNext(); ) {
            CropOverlay item = (CropOverlay) iterator.next();
            item.matrix.set(getImageMatrix());
            item.update();
        }

    }

    public void addItem(CropOverlay item) {
        cropItems.add(item);
        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < cropItems.size(); i++) {
            CropOverlay item = (CropOverlay) cropItems.get(i);
            item.draw(canvas);
        }

    }

    /**
     * Once a drawable is set, re-syncs every overlay matrix with the image; overlays flagged
     * needsZoom, as set on a select-mode release, are then fitted.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (drawable != null) {
            for (Iterator iterator = cropItems.iterator(); iterator.hasNext(); ) {
                CropOverlay item = (CropOverlay) iterator.next();
                item.matrix.set(getImageMatrix());
                item.update();
                if (item.needsZoom)
                    zoomToFit(item);
            }

        }
    }

    /**
     * Handles events only while touchEnabled is false, and then consumes them; with it true, every
     * event returns false.
     */
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (!touchEnabled) {
            // The raw action is compared, so multi-touch pointer actions match none of the cases.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (selectMode) {
                        selectItem(event);
                    } else {
                        // Takes the first item hitTest does not miss; later items are not tested.
                        int i = 0;
                        do {
                            if (i >= cropItems.size())
                                break;
                            CropOverlay item = (CropOverlay) cropItems.get(i);
                            int handle = item.hitTest(event.getX(), event.getY());
                            // GROW_NONE is a miss, MOVE the area that moves the whole item
                            if (handle != CropOverlay.GROW_NONE) {
                                activeHandle = handle;
                                activeItem = item;
                                lastX = event.getX();
                                lastY = event.getY();
                                activeItem.setMode(handle != CropOverlay.MOVE ? HandleMode.Grow : HandleMode.Move);
                                break;
                            }
                            i++;
                        } while (true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (selectMode) {
                        selectItem(event);
                    } else if (activeItem != null) {
                        // Resizes by the movement since the last event; a move from (100,50) to
                        // (104,47) passes dx 4 and dy -3.
                        activeItem.resize(activeHandle, event.getX() - lastX, event.getY() - lastY);
                        lastX = event.getX();
                        lastY = event.getY();
                        keepInsideView(activeItem);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (selectMode) {
                        // Fits the first selected overlay and flags every other one for fitting at
                        // the next layout.
                        int index = 0;
                        do {
                            if (index >= cropItems.size())
                                break;
                            CropOverlay selected = (CropOverlay) cropItems.get(index);
                            if (selected.isSelected()) {
                                for (int other = 0; other < cropItems.size(); other++)
                                    if (other != index) {
                                        CropOverlay otherItem = (CropOverlay) cropItems.get(other);
                                        otherItem.setNeedsZoom(true);
                                    }

                                zoomToFit(selected);
                                selectMode = false;
                                // Returns early, skipping the clearing of activeItem and the
                                // centering below.
                                return true;
                            }
                            index++;
                        } while (true);
                    } else if (activeItem != null) {
                        zoomToFit(activeItem);
                        activeItem.setMode(HandleMode.None);
                    }
                    activeItem = null;
                    break;
            }
            // Runs after the item handling: a release always recenters, and a move recenters only
            // at a scale of exactly 1.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    center(true, true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (getScale() == 1.0F)
                        center(true, true);
                    break;
            }
            handled = true;
        }
        return handled;
    }

    public void setTouchEnable(boolean enabled) {
        touchEnabled = enabled;
    }
}
