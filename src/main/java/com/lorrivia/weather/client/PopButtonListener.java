/*
 * Toggles the menu on each tap. A null popupMenu means none has been built yet, so it is shown by
 * passing the tapped view to showPopupMenu.
 */
package com.lorrivia.weather.client;

import android.view.View;

/**
 * The menu button opens the menu, or closes it when it is showing.
 */
class PopButtonListener implements View.OnClickListener {
	final TryingClotheDetailActivity activity;

	PopButtonListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupMenu != null && activity.popupMenu.isShowing()) {
			activity.popupMenu.dismiss();
		} else {
			activity.showPopupMenu(v);
		}
	}
}
