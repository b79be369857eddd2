/*
 * Click handler for the fourth of four season choices. Like the other three Level listeners, it
 * writes the activity's shared markers and selectedSeason field directly, so the last click wins.
 */
package com.lorrivia.weather.client;

import android.view.View;

class Level4ClickListener implements View.OnClickListener{
	final InputInformationActivity activity;
	Level4ClickListener(InputInformationActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// Only season4Select stays visible. selectedSeason 4 matches the index InputInitUiRunnable
		// maps back.
		activity.season1Select.setVisibility(View.GONE);
		activity.season2Select.setVisibility(View.GONE);
		activity.season3Select.setVisibility(View.GONE);
		activity.season4Select.setVisibility(View.VISIBLE);
		activity.selectedSeason = 4;
	}
}
