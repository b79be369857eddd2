/*
 * Turns a tap in the world city list into one of two things: opening the mainland A-Z list or
 * storing the city. choose is shared with CityMoreItemClickListener, so both lists save the choice
 * the same way.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrivia.weather.client.model.CityItem;

/**
 * Row click of CityListActivity. Position 1, "中国大陆", opens the A-Z list of citys.xml; the group
 * headers carry no code and do nothing; any other row is stored as the chosen city.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityListActivity activity;

	CityItemClickListener(final CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View v,
			final int position, final long id) {
		final Object o = parent.getItemAtPosition(position);
		if (o instanceof CityItem) {
			final CityItem item = (CityItem) o;
			// Group headers have a null code, so a tap on one ends here, before the position
			// check.
			if (item.getCode() == null) {
				return;
			}
			// The mainland row is matched by index, not by code, so reordering the list's rows
			// changes which one opens the A-Z list.
			if (position == 1) {
				// CityListActivity closes on resume once a city there sets needRestart.
				this.activity.startActivity(new Intent(this.activity,
						CityChinaMoreActivity.class));
				return;
			}
			choose(this.activity, item);
		}
	}

	/**
	 * Stores the city as the chosen one and closes the list it was chosen in; the lists below it and
	 * the main screen follow as they come back to the front.
	 */
	static void choose(final Activity activity, final CityItem item) {
		// Makes MainActivity reload with the new city when it comes back to the front.
		MainActivity.needRestart = true;
		// Name and code go through two separate commits to SETTING_Infos. commit writes
		// synchronously, so both are stored before finish runs.
		activity.getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE)
				.edit()
				.putString("CITY_NAME", item.getName())
				.commit();
		activity.getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE)
				.edit()
				.putString("CITY_CODE", item.getCode())
				.commit();
		// Tells ProvinceListActivity to close itself too, so the user lands back on the main
		// screen.
		ProvinceListActivity.shouldFinish = true;
		activity.finish();
	}
}
