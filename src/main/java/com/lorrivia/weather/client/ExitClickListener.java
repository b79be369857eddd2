/*
 * Click handler that closes the unsaveDialog and leaves the input screen.
 */
package com.lorrivia.weather.client;

import android.view.View;

class ExitClickListener implements View.OnClickListener{
	final InputInformationActivity activity;
	ExitClickListener(InputInformationActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.unsaveDialog.dismiss();
		// hasCroppedImage is static, so without this reset it would keep its value after this
		// activity finishes.
		InputInformationActivity.hasCroppedImage = false;
		activity.finish();
	}
}
