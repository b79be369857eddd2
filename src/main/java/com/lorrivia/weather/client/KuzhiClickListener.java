/*
 * Category click handler: shows only trouserSelect among the four markers and stores "kuzhi" as
 * defaultCategory, the label InputInitUiRunnable reads back.
 */
package com.lorrivia.weather.client;

import android.view.View;

class KuzhiClickListener implements View.OnClickListener{
	final InputInformationActivity activity;
	KuzhiClickListener(InputInformationActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.shirtSelect.setVisibility(View.GONE);
		activity.trouserSelect.setVisibility(View.VISIBLE);
		activity.skirtSelect.setVisibility(View.GONE);
		activity.otherSelect.setVisibility(View.GONE);
		activity.defaultCategory = "kuzhi";
	}
}
