/*
 * UI-thread refresh for the other tab. When otherClothes is loaded, it attaches the adapter, shows
 * the total and loaded counts, and sets the footer and empty alert. It then always notifies the
 * adapter and updates the filter labels.
 */
package com.lorrivia.weather.client;

import android.view.View;

class OtherRefreshTask implements Runnable {

	final ClothesActivity activity;

	OtherRefreshTask(final ClothesActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.otherClothes != null) {
			activity.otherList.setAdapter(activity.otherAdapter);
			activity.otherAllCountView.setText(Integer
					.toString(activity.otherLoadedCount));
			activity.otherNowCountView
					.setText(Integer.toString(activity.otherClothes.size()));
			// Footer rule: with 14 items the footer is hidden. With 15 or more the footer is shown
			// and its progress indicator is hidden.
			if (activity.otherClothes.size() < 15)
				activity.otherFooter.setVisibility(View.GONE);
			else {
				activity.otherFooterProgress.setVisibility(View.GONE);
				activity.otherFooter.setVisibility(View.VISIBLE);
			}

			if (activity.otherClothes.size() <= 0) {
				// The alert view may be missing from the layout, so both branches check it for
				// null.
				View alert = activity.findViewById(R.id.other_emuty_alert);
				if (alert != null)
					alert.setVisibility(View.VISIBLE);
			} else {
				View alert = activity.findViewById(R.id.other_emuty_alert);
				if (alert != null)
					alert.setVisibility(View.GONE);
			}
		}
		activity.otherAdapter.notifyDataSetChanged();
		activity.updateFilterLabels();
	}
}
