/*
 * Runnable that shows a short memory_less toast; decodeFileSafely posts it through runOnUiThread
 * when decoding a file runs out of memory.
 */
package com.lorrivia.weather.image;

import android.app.Activity;
import android.widget.Toast;

import com.lorrivia.weather.client.R;

/**
 * @描述：图片解码提示
*/
class LowMemoryToastDecodeFile implements Runnable {
	private final Activity activity;

	LowMemoryToastDecodeFile(Activity activity) {
		this.activity = activity;
	}

	public void run() {
		Toast.makeText(activity, activity.getString(R.string.memory_less),
				Toast.LENGTH_SHORT).show();
	}
}
