/*
 * Runnable that shows a short memory_less toast; decodeScaled posts it through runOnUiThread when
 * an unscaled decode runs out of memory.
 */
package com.lorrivia.weather.image;

import android.app.Activity;
import android.widget.Toast;

import com.lorrivia.weather.client.R;

class LowMemoryToastDecodeBytes implements Runnable {
	private final Activity activity;

	LowMemoryToastDecodeBytes(Activity activity) {
		this.activity = activity;
	}

	public void run() {
		Toast.makeText(activity, activity.getString(R.string.memory_less),
				Toast.LENGTH_SHORT).show();
	}
}
