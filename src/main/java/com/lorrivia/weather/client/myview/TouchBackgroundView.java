/*
 * Shows the press state of this ImageView on another view set through setLightView. A press gives
 * that view pressedBg, and a release or cancel gives it releasedBg. The drawables are loaded only
 * by the attribute constructor, so with the three-argument one the light view's background is set
 * to null.
 */
package com.lorrivia.weather.client.myview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lorrivia.weather.client.R;

public class TouchBackgroundView extends ImageView {

	private View lightView;
	private Drawable pressedBg, releasedBg;
	private Context context;

	public TouchBackgroundView(Context context, int w, int h) {
		super(context);
		this.context = context;
	}

	public TouchBackgroundView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		pressedBg = getResources().getDrawable(R.drawable.ball_bg);
		releasedBg = getResources().getDrawable(R.color.touming);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The superclass still handles the event first. Returning true afterwards keeps the rest
		// of the gesture, so the release reaches this view.
		super.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (lightView != null) {
				lightView.setBackgroundDrawable(pressedBg);
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			if (lightView != null) {
				lightView.setBackgroundDrawable(releasedBg);
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			if (lightView != null) {
				lightView.setBackgroundDrawable(releasedBg);
			}
		}

		}
		return true;
	}

	public void setLightView(View lightView) {
		this.lightView = lightView;
	}
}
