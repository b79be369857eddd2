/*
 * Runnable that shows a short memory_less toast; compressBytes posts it through runOnUiThread when
 * JPEG re-encoding runs out of memory.
 */
package com.lorrivia.weather.image;

import android.app.Activity;
import android.widget.Toast;

import com.lorrivia.weather.client.R;

class LowMemoryToastCompress implements Runnable {
	private final Activity activity;

	LowMemoryToastCompress(Activity activity) {
		this.activity = activity;
	}

	public void run() {
		Toast.makeText(activity, activity.getString(R.string.memory_less),
				Toast.LENGTH_SHORT).show();
	}
}
