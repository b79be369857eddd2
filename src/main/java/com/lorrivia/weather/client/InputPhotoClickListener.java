/*
 * Forwards a click on the photo to toBeizhuBg through performClick, so both views trigger the same
 * handler.
 */
package com.lorrivia.weather.client;

import android.view.View;

class InputPhotoClickListener implements View.OnClickListener{
	final InputInformationActivity activity;
	InputPhotoClickListener(InputInformationActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.toBeizhuBg.performClick();
	}
}
