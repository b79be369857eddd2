/*
 * Starts a background re-crop only for an existing item whose picture changed, showing
 * loading_refresh until LoadRefreshThread hides it. A null clothesName or an unchanged picture
 * does nothing.
 */
package com.lorrivia.weather.client;

import android.view.View;

class LoadRefreshClickListener implements View.OnClickListener {
	final InputInformationActivity activity;

	LoadRefreshClickListener(InputInformationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.clothesName != null) {
			if (activity.clothesName == null
					|| (activity.clothesName != null && activity.pictureChanged)) {
				activity.findViewById(R.id.loading_refresh).setVisibility(View.VISIBLE);
				new LoadRefreshThread(this).start();
			}
		}
	}

}
