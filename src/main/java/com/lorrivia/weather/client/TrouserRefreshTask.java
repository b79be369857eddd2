/*
 * UI-thread refresh for the trouser tab. When trouserClothes is loaded, it attaches the adapter,
 * shows the total count from trouserLoadedCount and the loaded count, and sets the footer and
 * empty alert. It then always notifies the adapter and updates the filter labels.
 */
package com.lorrivia.weather.client;

import android.view.View;

class TrouserRefreshTask implements Runnable {

	final ClothesActivity activity;

	TrouserRefreshTask(final ClothesActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.trouserClothes != null) {
			activity.trouserList.setAdapter(activity.trouserAdapter);
			activity.trouserAllCountView
					.setText(Integer.toString(activity.trouserLoadedCount));
			activity.trouserNowCountView.setText(Integer
					.toString(activity.trouserClothes.size()));
			// Footer rule: with 14 items the footer is hidden. With 15 or more the footer is shown
			// and its progress indicator is hidden.
			if (activity.trouserClothes.size() < 15)
				activity.trouserFooter.setVisibility(View.GONE);
			else {
				activity.trouserFooterProgress.setVisibility(View.GONE);
				activity.trouserFooter.setVisibility(View.VISIBLE);
			}

			if (activity.trouserClothes.size() <= 0) {
				// The alert view may be missing from the layout, so both branches check it for
				// null before changing its visibility.
				View alert = activity
						.findViewById(R.id.trouser_emuty_alert);
				if (alert != null)
					alert.setVisibility(View.VISIBLE);
			} else {
				View alert = activity
						.findViewById(R.id.trouser_emuty_alert);
				if (alert != null)
					alert.setVisibility(View.GONE);
			}
		}
		activity.trouserAdapter.notifyDataSetChanged();
		activity.updateFilterLabels();
	}
}
