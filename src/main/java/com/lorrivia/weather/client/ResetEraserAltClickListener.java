/*
 * Restarts editing from the picture: closes the menu, shows the waiting dialog, resets mode to 0
 * (eraser) and width level to 2 (medium), empties linearView2 and reloads on ResetEraserAltThread.
 */
package com.lorrivia.weather.client;

import android.view.View;
import android.widget.LinearLayout;

class ResetEraserAltClickListener implements View.OnClickListener {
	final EraserPicActivity activity;

	ResetEraserAltClickListener(EraserPicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.menuPopup.dismiss();
        activity.showWaitingDialog();
        activity.mode = 0;
        activity.paintWidth = 2;
        LinearLayout root = (LinearLayout) activity.findViewById(R.id.linearView2);
        root.removeAllViews();
        new ResetEraserAltThread(this).start();
	}
}
