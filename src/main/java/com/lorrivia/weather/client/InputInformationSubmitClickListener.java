/*
 * Click handler that hands the submit action to the activity's checkUnsavedAndExit.
 */
package com.lorrivia.weather.client;

import android.view.View;

class InputInformationSubmitClickListener implements View.OnClickListener {
	final InputInformationActivity activity;

	InputInformationSubmitClickListener(InputInformationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.checkUnsavedAndExit();
	}

}
