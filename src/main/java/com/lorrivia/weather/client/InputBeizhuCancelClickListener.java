/*
 * Closes the note screen without setting a result, so the caller gets RESULT_CANCELED, then plays
 * the exit animation.
 */
package com.lorrivia.weather.client;

import android.view.View;

class InputBeizhuCancelClickListener implements View.OnClickListener {
	final InputBeizhuActivity activity;

	InputBeizhuCancelClickListener(InputBeizhuActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.playExitAnimation();
	}

}
