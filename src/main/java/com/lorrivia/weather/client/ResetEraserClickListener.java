/*
 * Same reset as ResetEraserAltClickListener: closes the menu, shows the waiting dialog, sets mode
 * 0 and width level 2, then reloads on ResetEraserThread.
 */
package com.lorrivia.weather.client;

import android.view.View;
import android.widget.LinearLayout;

class ResetEraserClickListener implements View.OnClickListener {
	final EraserPicActivity activity;

	ResetEraserClickListener(EraserPicActivity activity) {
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
        // Empties the container that AddEraserViewRunnable adds the paint view to.
        root.removeAllViews();
        new ResetEraserThread(this).start();
	}

}
