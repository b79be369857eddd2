/*
 * Click handler that opens the activity's menu by passing moreSetButton to showMenu.
 */
package com.lorrivia.weather.client;

import android.view.View;

class ApplyEraserClickListener implements View.OnClickListener {
	final EraserPicActivity activity;

	ApplyEraserClickListener(EraserPicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.showMenu(activity.moreSetButton);
	}

}
