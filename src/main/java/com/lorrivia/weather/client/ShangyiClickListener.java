/*
 * Category click handler: shows only shirtSelect among the four markers and stores "shangyi" as
 * defaultCategory, the label InputInitUiRunnable reads back.
 */
package com.lorrivia.weather.client;

import android.view.View;

class ShangyiClickListener implements View.OnClickListener{
	final InputInformationActivity activity;
	ShangyiClickListener(InputInformationActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.shirtSelect.setVisibility(View.VISIBLE);
		activity.trouserSelect.setVisibility(View.GONE);
		activity.skirtSelect.setVisibility(View.GONE);
		activity.otherSelect.setVisibility(View.GONE);
		activity.defaultCategory = "shangyi";
	}
}
