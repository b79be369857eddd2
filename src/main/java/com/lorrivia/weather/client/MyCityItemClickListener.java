/*
 * List item-click version of MyCityCardClickListener. It takes the city from the AdapterView
 * rather than from the adapter and saves it the same way.
 */
package com.lorrivia.weather.client;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.lorrivia.weather.client.model.CityItem;

class MyCityItemClickListener implements AdapterView.OnItemClickListener {
	final MyCityListActivity activity;

	MyCityItemClickListener(final MyCityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View v,
			final int position, final long id) {
		final Object o = parent.getItemAtPosition(position);
		// Anything that is not a CityItem, including null, is ignored and the screen stays open.
		if (o instanceof CityItem) {
			final CityItem item = (CityItem) o;
			final String name = item.getName();
			final String code = item.getCode();
			MainActivity.needRestart = true;
			// Each commit writes synchronously, so the name and code are both stored before finish
			// runs.
			this.activity
					.getSharedPreferences("SETTING_Infos",
							Context.MODE_PRIVATE)
					.edit()
					.putString("CITY_NAME", name)
					.commit();
			this.activity
					.getSharedPreferences("SETTING_Infos",
							Context.MODE_PRIVATE)
					.edit()
					.putString("CITY_CODE", code)
					.commit();
			ProvinceListActivity.shouldFinish = true;
			this.activity.finish();
		}
	}
}
