/*
 * Back handler that drops the first clothes item's bitmap reference, if the list is non-null and
 * non-empty, and then finishes the detail activity.
 */
package com.lorrivia.weather.client;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
	final ClothesDetailActivity activity;

	DetailBackClickListener(final ClothesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.clothesList != null && activity.clothesList.size() > 0)
			activity.clothesList.get(0).setBitmap(null);
		activity.finish();
	}
}
