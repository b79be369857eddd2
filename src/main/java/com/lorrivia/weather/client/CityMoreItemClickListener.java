/*
 * Rows of the sorted A-Z list arrive through getItemAtPosition as CityItem; anything else is
 * ignored. A chosen city goes through the same choose as the world list, which also closes this
 * screen.
 */
package com.lorrivia.weather.client;

import android.view.View;
import android.widget.AdapterView;

import com.lorrivia.weather.client.model.CityItem;

/**
 * Row click of CityChinaMoreActivity. Letter headers (code "-1") do nothing; a city is stored as
 * the chosen city and MainActivity restarts with it.
 */
class CityMoreItemClickListener implements AdapterView.OnItemClickListener {
	final CityChinaMoreActivity activity;

	CityMoreItemClickListener(final CityChinaMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View v,
			final int position, final long id) {
		final Object o = parent.getItemAtPosition(position);
		if (o instanceof CityItem) {
			final CityItem item = (CityItem) o;
			// Headers are told apart by the same "-1" code that CityChinaAdapter checks.
			if ("-1".equals(item.getCode())) {
				return;
			}
			CityItemClickListener.choose(this.activity, item);
		}
	}
}
