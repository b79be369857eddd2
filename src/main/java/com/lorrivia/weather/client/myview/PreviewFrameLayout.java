/*
 * Shrinks its measured size along one axis so the area inside the padding matches the camera
 * picture's aspect ratio, turned to the orientation of the space offered. setAspectRatio stores
 * the ratio and asks for a new layout. onMeasure does the fitting and records the resulting inner
 * size for the getters. Until a positive ratio is set, the frame measures like an ordinary
 * FrameLayout.
 */
package com.lorrivia.weather.client.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around the camera preview, measured to the largest size of the picture's aspect ratio
 * that fits the space it is given, so the preview on screen frames what is captured.
 */
public class PreviewFrameLayout extends FrameLayout {

	/** Picture width / height as the camera reports it; 0 until set. */
	private double aspectRatio = 0;

	/** The preview area measured last, in px, without padding. */
	private int previewWidth, previewHeight;

	public PreviewFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The camera gives its sizes in landscape (e.g. 1.333 for 800x600). In a space taller than
	 * wide the picture is shown turned, so the inverse ratio is used there.
	 */
	public void setAspectRatio(double ratio) {
		// Zero or negative ratios are ignored, so the last valid one stays in force.
		if (ratio <= 0) {
			return;
		}
		// Setting the same ratio again causes no layout pass.
		if (aspectRatio != ratio) {
			aspectRatio = ratio;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int horizontalPadding = getPaddingLeft() + getPaddingRight();
		int verticalPadding = getPaddingTop() + getPaddingBottom();
		int previewWidth = width - horizontalPadding;
		int previewHeight = height - verticalPadding;

		if (aspectRatio > 0 && previewWidth > 0 && previewHeight > 0) {
			double ratio = aspectRatio;
			// Inverts when the orientation of the space and that of the ratio disagree: 1.333 in a
			// 320x470 space becomes 0.75. A square space counts as landscape, so 1.333 is kept
			// there.
			if ((previewHeight > previewWidth) != (ratio < 1)) {
				ratio = 1 / ratio;
			}
			// e.g. 320x470 and ratio 0.75: 470*0.75 = 352 > 320, so 320x427.
			if (previewWidth > previewHeight * ratio) {
				// Adding 0.5 before the cast rounds to the nearest pixel instead of down.
				previewWidth = (int) (previewHeight * ratio + 0.5);
			} else {
				previewHeight = (int) (previewWidth / ratio + 0.5);
			}
			// Padding is added back so the children get exactly the fitted area inside it.
			super.onMeasure(MeasureSpec.makeMeasureSpec(previewWidth + horizontalPadding, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(previewHeight + verticalPadding, MeasureSpec.EXACTLY));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// Without a ratio, the getters report whatever FrameLayout measured, minus padding.
			previewWidth = getMeasuredWidth() - horizontalPadding;
			previewHeight = getMeasuredHeight() - verticalPadding;
		}
		// The locals shadow the fields; the fields are written only here, once measuring is done.
		this.previewWidth = previewWidth;
		this.previewHeight = previewHeight;
	}

	public int getPreviewWidth() {
		return previewWidth;
	}

	public int getPreviewHeight() {
		return previewHeight;
	}
}
