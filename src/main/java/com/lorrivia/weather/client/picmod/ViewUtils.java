package com.lorrivia.weather.client.picmod;

import android.view.View;

public class ViewUtils {
	/**
	 * Post a {@link Runnable} that will be run the next frame
	 * 
	 * @param view the {@link View}
	 * @param runnable to be run the next frame
	 */
	public static void postNextFrame(View view, Runnable runnable) {
		// 1000 / 60 is integer division giving 16 ms, about one frame at 60 Hz.
		view.postDelayed(runnable, 1000 / 60);
	}	
}
