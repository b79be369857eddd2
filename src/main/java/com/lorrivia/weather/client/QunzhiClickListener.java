/*
 * Category click handler: shows only skirtSelect among the four markers and stores "qunzhi" as
 * defaultCategory, the label InputInitUiRunnable reads back.
 */
package com.lorrivia.weather.client;

import android.view.View;

class QunzhiClickListener implements View.OnClickListener{
	final InputInformationActivity activity;
	QunzhiClickListener(InputInformationActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.shirtSelect.setVisibility(View.GONE);
		activity.trouserSelect.setVisibility(View.GONE);
		activity.skirtSelect.setVisibility(View.VISIBLE);
		activity.otherSelect.setVisibility(View.GONE);
		activity.defaultCategory = "qunzhi";
	}
}
