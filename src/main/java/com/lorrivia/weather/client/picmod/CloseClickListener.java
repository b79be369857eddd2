/*
 * Handles the back button view by returning result code 3030 with an empty intent and then
 * finishing, the same as onBackPressed.
 */
package com.lorrivia.weather.client.picmod;

import android.content.Intent;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final CommonImageShowActivity activity;

	CloseClickListener(CommonImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.setResult(3030, new Intent());
		activity.finish();
	}

}
