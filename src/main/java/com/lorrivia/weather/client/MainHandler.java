/*
 * Refreshes the clothes lists when a loader thread reports a new bitmap. What 1 redraws
 * primaryAdapter, what 2 redraws secondaryAdapter, and any other code is ignored.
 */
package com.lorrivia.weather.client;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			if (this.activity.primaryAdapter != null) {
				this.activity.primaryAdapter.notifyDataSetChanged();
			}
			break;
		case 2:
			if (this.activity.secondaryAdapter != null) {
				this.activity.secondaryAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
