/*
 * Applies a tapped city card. It saves the card's name and code under CITY_NAME and CITY_CODE,
 * sets MainActivity.needRestart and ProvinceListActivity.shouldFinish, then closes the city list.
 */
package com.lorrivia.weather.client;

import android.content.Context;
import android.view.View;

import com.lorrivia.weather.client.model.CityItem;

class MyCityCardClickListener implements View.OnClickListener {
	final MyCityAdapter adapter;
	private final int position;

	MyCityCardClickListener(final MyCityAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		final CityItem item = this.adapter.getItemAt(this.position);

		// instanceof also rejects null, which getItemAt returns when cityList is null, so the
		// click is then ignored.
		if (item instanceof CityItem) {
			final String name = item.getName();
			final String code = item.getCode();
			MainActivity.needRestart = true;
			// Each commit writes synchronously, so both keys are stored before finish is called.
			this.adapter.activity
					.getSharedPreferences("SETTING_Infos",
							Context.MODE_PRIVATE)
					.edit().putString("CITY_NAME", name)
					.commit();
			this.adapter.activity
					.getSharedPreferences("SETTING_Infos",
							Context.MODE_PRIVATE)
					.edit().putString("CITY_CODE", code)
					.commit();
			ProvinceListActivity.shouldFinish = true;
			this.adapter.activity.finish();
		}
	}
}
