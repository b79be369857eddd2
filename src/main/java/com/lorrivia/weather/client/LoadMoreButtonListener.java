package com.lorrivia.weather.client;

import android.view.View;

class LoadMoreButtonListener implements android.view.View.OnClickListener {

	LoadMoreButtonListener(ClothesActivity clothesactivity) {
		super();
		activity = clothesactivity;
	}

	public void onClick(View v) {
		// Same guard as the top list. trouserLoading blocks repeat clicks, and the page advances
		// before the reload thread starts.
		if (activity.trouserLoading == false) {
			activity.trouserLoading = true;
			activity.trouserPage++;
			activity.trouserFooterProgress.setVisibility(View.VISIBLE);
			(new ClothesReloadThread(this)).start();
			return;
		} else {
			return;
		}
	}

	final ClothesActivity activity;
}
