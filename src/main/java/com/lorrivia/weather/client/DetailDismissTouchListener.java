/*
 * Consumes any touch on the detail menu popup: it turns off the popup's focus and then dismisses
 * it. Unlike the key listener, it leaves menuPopup set.
 */
package com.lorrivia.weather.client;

import android.view.MotionEvent;
import android.view.View;

class DetailDismissTouchListener implements View.OnTouchListener {

	final ClothesDetailActivity activity;

	DetailDismissTouchListener(final ClothesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.menuPopup.setFocusable(false);
		activity.menuPopup.dismiss();
		return true;
	}
}
