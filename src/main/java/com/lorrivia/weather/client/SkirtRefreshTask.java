/*
 * UI-thread refresh for the skirt tab. When skirtClothes is loaded, it attaches the adapter, shows
 * the total and loaded counts, and sets the footer and empty alert. It then always notifies the
 * adapter and updates the filter labels.
 */
package com.lorrivia.weather.client;

import android.view.View;

class SkirtRefreshTask implements Runnable {

	final ClothesActivity activity;

	SkirtRefreshTask(final ClothesActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.skirtClothes != null) {
			activity.skirtList.setAdapter(activity.skirtAdapter);
			activity.skirtAllCountView
					.setText(Integer.toString(activity.skirtLoadedCount));
			activity.skirtNowCountView.setText(Integer
					.toString(activity.skirtClothes.size()));
			// Footer rule: with 14 items the footer is hidden. With 15 or more the footer is shown
			// and its progress indicator is hidden.
			if (activity.skirtClothes.size() < 15)
				activity.skirtFooter.setVisibility(View.GONE);
			else {
				activity.skirtFooterProgress.setVisibility(View.GONE);
				activity.skirtFooter.setVisibility(View.VISIBLE);
			}

			if (activity.skirtClothes.size() <= 0) {
				// The alert view may be missing from the layout, so both branches check it for
				// null.
				View alert = activity.findViewById(R.id.skirt_emuty_alert);
				if (alert != null)
					alert.setVisibility(View.VISIBLE);
			} else {
				View alert = activity.findViewById(R.id.skirt_emuty_alert);
				if (alert != null)
					alert.setVisibility(View.GONE);
			}
		}
		activity.skirtAdapter.notifyDataSetChanged();
		activity.updateFilterLabels();
	}
}
