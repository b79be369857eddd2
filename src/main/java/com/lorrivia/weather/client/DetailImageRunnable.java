/*
 * Runs on the UI thread after DetailLoadThread decodes, and reads the thumbBitmap that thread set.
 * A null bitmap falls back to ImageMissingRunnable, run inline since this is already the UI
 * thread.
 */
package com.lorrivia.weather.client;

import android.widget.ImageView;

/**
 * Shows the decoded try-on; a missing file gives the toast that says so.
 */
class DetailImageRunnable implements Runnable {
	final TryingClotheDetailActivity activity;

	DetailImageRunnable(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.thumbBitmap != null) {
			((ImageView) activity.findViewById(R.id.try_detail_pic)).setImageBitmap(activity.thumbBitmap);
		} else {
			new ImageMissingRunnable(activity).run();
		}
	}
}
