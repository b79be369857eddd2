package com.lorrivia.weather.client;

import android.view.View;

class LoadMoreButtonListener implements android.view.View.OnClickListener {

	LoadMoreButtonListener(ClothesActivity clothesactivity) {
		super();
		activity = clothesactivity;
	}

	public void onClick(View v) {
		// Same guard as the top list. trouserLoaded blocks repeat clicks, and the page advances
		// before the reload thread starts.
		if (activity.trouserLoaded == false) {
			activity.trouserLoaded = true;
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
