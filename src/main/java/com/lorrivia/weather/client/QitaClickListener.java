/*
 * Category click handler: shows only otherSelect among the four markers and stores "qita" as
 * defaultCategory, the label InputInitUiRunnable reads back.
 */
package com.lorrivia.weather.client;

import android.view.View;

class QitaClickListener implements View.OnClickListener{
	final InputInformationActivity activity;
	QitaClickListener(InputInformationActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.shirtSelect.setVisibility(View.GONE);
		activity.trouserSelect.setVisibility(View.GONE);
		activity.skirtSelect.setVisibility(View.GONE);
		activity.otherSelect.setVisibility(View.VISIBLE);
		activity.defaultCategory = "qita";
	}
}
