/*
 * Click handler for the second of four season choices. Like the other three Level listeners, it
 * writes the activity's shared markers and selectedSeason field directly, so the last click wins.
 */
package com.lorrivia.weather.client;

import android.view.View;

class Level2ClickListener implements View.OnClickListener{
	final InputInformationActivity activity;
	Level2ClickListener(InputInformationActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// Only season2Select stays visible. selectedSeason 2 matches the index InputInitUiRunnable
		// maps back.
		activity.season1Select.setVisibility(View.GONE);
		activity.season2Select.setVisibility(View.VISIBLE);
		activity.season3Select.setVisibility(View.GONE);
		activity.season4Select.setVisibility(View.GONE);
		activity.selectedSeason = 2;
	}
}
