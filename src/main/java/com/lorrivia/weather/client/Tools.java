/*
 * One static wrapper that builds and shows a toast in a single call; the caller must be on the UI
 * thread.
 */
package com.lorrivia.weather.client;

import android.content.Context;
import android.widget.Toast;

/**
 * Small helpers shared by the screens.
 */
public class Tools {

	/** Shows text as a toast; duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
	public static void showToast(Context context, CharSequence text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
