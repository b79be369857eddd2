/*
 * Click handler that dismisses the activity's unsaveDialog and does nothing else.
 */
package com.lorrivia.weather.client;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener{
	final InputInformationActivity activity;
	DismissClickListener2(InputInformationActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.unsaveDialog.dismiss();
	}
}
