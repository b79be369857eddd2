/*
 * Handles a tap on a province. A province with children publishes its cities to
 * MyCityListActivity.cityList and opens that screen; otherwise the province itself is saved as the
 * chosen city and the screen closes.
 */
package com.lorrivia.weather.client;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorrivia.weather.client.model.ProvinceItem;

class ProvinceCardClickListener implements View.OnClickListener {
	private final int position;
	final ProvinceAdapter adapter;

	ProvinceCardClickListener(final ProvinceAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		final ProvinceItem item = this.adapter.getItemAt(this.position);
		// hasChildren is a string, and "true".equals sends a null value to the save branch instead
		// of throwing.
		if ("true".equals(item.getHasChildren())) {
			// The static list must be set before startActivity, because MyCityAdapter reads it
			// when building the rows of the new screen.
			MyCityListActivity.cityList = item.getChildren().getCities();
			final Intent intent = new Intent(this.adapter.activity,
					MyCityListActivity.class);
			this.adapter.activity.startActivity(intent);
		} else {
			MainActivity.needRestart = true;
			this.adapter.activity
					.getSharedPreferences("SETTING_Infos",
							Context.MODE_PRIVATE)
					.edit()
					.putString("CITY_NAME", item.getName())
					.commit();
			this.adapter.activity.getSharedPreferences(
					"SETTING_Infos", Context.MODE_PRIVATE).edit()
					.putString("CITY_CODE", item.getCode())
					.commit();
			this.adapter.activity.finish();
		}
	}
}
