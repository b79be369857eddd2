/*
 * Gallery that gives each child a depth effect by building a per-child transformation matrix with
 * a Camera. Static transformations are enabled in each constructor so the framework asks
 * getChildStaticTransformation about every child. That method measures how far the child's center
 * lies from the gallery's center, cached in onSizeChanged, and pushes the child back in z
 * accordingly.
 */
package com.lorrivia.weather.client.myview;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

public class GalleryFlow extends Gallery {
    private Camera camera;
    private int angleLimit;
    private int zoomOffset;
    private int centerPosition;

    public GalleryFlow(Context context) {
        super(context);
        camera = new Camera();
        angleLimit = 45;
        zoomOffset = -60;
        setStaticTransformationsEnabled(true);
    }

    public GalleryFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        camera = new Camera();
        angleLimit = 45;
        zoomOffset = -60;
        setStaticTransformationsEnabled(true);
    }

    public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        camera = new Camera();
        angleLimit = 45;
        zoomOffset = -60;
        setStaticTransformationsEnabled(true);
    }

    private static int getViewCenter(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }

    /**
     * The z shift is 100 + depth, plus zoomOffset + 1.5 * |angle| while |angle| is under
     * angleLimit; with a rotation of 0 that totals 40 + depth. Larger z places the child farther
     * from the camera, so it draws smaller. The pre- and post-translate pivot the matrix on the
     * child's center, taken from its layout params, and restore undoes this call's camera moves.
     */
    private void applyTransform(ImageView imageView, Transformation transformation, int rotationAngle, int depth) {
        camera.save();
        Matrix matrix = transformation.getMatrix();
        int height = imageView.getLayoutParams().height;
        int width = imageView.getLayoutParams().width;
        int absAngle = Math.abs(rotationAngle);
        camera.translate(0.0F, 0.0F, 100 + depth);
        if (absAngle < angleLimit) {
            float zoom = (float) (zoomOffset + (double) absAngle * 1.5D);
            camera.translate(0.0F, 0.0F, zoom);
        }
        camera.rotateY(rotationAngle);
        camera.getMatrix(matrix);
        matrix.preTranslate(-(width / 2), -(height / 2));
        matrix.postTranslate(width / 2, height / 2);
        camera.restore();
    }

    /**
     * Center of the padded content area: width 480 with padding 20 and 20 gives 440 / 2 + 20 =
     * 240.
     */
    private int getCenterOfCoverflow() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    protected boolean getChildStaticTransformation(View view, Transformation transformation) {
        int childCenter = getViewCenter(view);
        int childWidth = view.getWidth();
        transformation.clear();
        transformation.setTransformationType(Transformation.TYPE_MATRIX);
        if (childCenter == centerPosition) {
            applyTransform((ImageView) view, transformation, 0, 0);
        } else {
            // Offset scaled to degrees and truncated: with child width 200, a child 100 px right
            // of center gives -100 / 200 * 45 = -22, so depth 110. The value sets depth only,
            // since the rotation passed is 0.
            int angle = (int) ((float) (centerPosition - childCenter) / (float) childWidth * (float) angleLimit);
            applyTransform((ImageView) view, transformation, 0, 5 * Math.abs(angle));
        }
        return true;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerPosition = getCenterOfCoverflow();
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
