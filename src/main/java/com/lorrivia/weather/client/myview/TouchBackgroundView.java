package com.lorrivia.weather.client.myview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lorrivia.weather.client.R;

/**
 * Switches the background of the view given to setLightView while this view is pressed. Nothing
 * happens until a light view is set.
 */
public class TouchBackgroundView extends ImageView {

	private View lightView;
	private Drawable bg, bg_down;
	private Context context;

	public TouchBackgroundView(Context context, int w, int h) {
		super(context);
		this.context = context;
	}

	public TouchBackgroundView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		bg = getResources().getDrawable(R.drawable.ball_bg);
		bg_down = getResources().getDrawable(R.color.touming);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (lightView != null) {
				lightView.setBackgroundDrawable(bg);
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			if (lightView != null) {
				lightView.setBackgroundDrawable(bg_down);
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			if (lightView != null) {
				lightView.setBackgroundDrawable(bg_down);
			}
		}

		}
		// Returning true claims the gesture, so the later CANCEL and UP events keep arriving here.
		return true;
	}

	public void setLightView(View lightView) {
		this.lightView = lightView;
	}
}
