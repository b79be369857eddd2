/*
 * Closes the eraser tip dialog and records BEEN_CLICK_ERASER_ALERT as "YES" in SETTING_Infos;
 * unlike the dismiss-only listener, it stores the choice.
 */
package com.lorrivia.weather.client;

import android.content.Context;
import android.view.View;

class EraserAlertConfirmClickListener implements View.OnClickListener {
	final EraserPicActivity activity;

	EraserAlertConfirmClickListener(EraserPicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.eraserTipDialog.dismiss();
		activity.getSharedPreferences("SETTING_Infos",
				Context.MODE_PRIVATE).edit()
				.putString(
						"BEEN_CLICK_ERASER_ALERT",
						"YES").commit();
	}
}
