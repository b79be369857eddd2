/*
 * Result handler for the list download. onSuccess parses getCode() as a JSON array of entries,
 * copies them into the activity's items, passes those to the adapter and hides the loading view.
 * onError only hides the loading view.
 */
package com.lorrivia.weather.client;

import android.view.View;

import com.lorrivia.weather.client.model.WeatherInfo;
import com.lorrivia.weather.client.upload.callback.ResultCallback;
import com.lorrivia.weather.client.upload.result.Region;

import org.json.JSONArray;
import org.json.JSONException;

class ListLoadCallback implements ResultCallback{
	final ListActivity activity;
	ListLoadCallback(ListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Region region) {
		// activity.items is cleared first. On JSONException the adapter keeps its older copy and
		// the loading view is hidden.
		activity.items.clear();
		String result = region.getCode();
		JSONArray json;
		try {
			json = new JSONArray(result);
			for(int i = 0; i < json.length(); i ++){
				// Each entry is itself an array whose slots 0 to 4 are all read as strings, in
				// this order: device, path, time, comment and count.
				JSONArray itemArray = (JSONArray) json.get(i);
				WeatherInfo item = new WeatherInfo();
				String device = (String) itemArray.get(0);
				String path = (String) itemArray.get(1);
				String time = (String) itemArray.get(2);
				String comment = (String) itemArray.get(3);
				String count = (String)itemArray.get(4);
				// The fields are mapped by position, so the entry ["d1","p1","t1","hi","2"] sets
				// HighTemp d1, LowTemp p1, Weather t1, Wind hi and Code 2.
				item.setHighTemp(device);
				item.setLowTemp(path);
				item.setWeather(time);
				item.setWind(comment);
				// The count arrives as text and is parsed, so "2" becomes 2.
				item.setCode(Integer.parseInt(count));
				activity.items.add(item);
			}
			// The adapter copies the list and then redraws, so the rows reflect only the entries
			// parsed in this call.
			activity.adapter.setItems(activity.items);
			activity.adapter.notifyDataSetChanged();
			activity.findViewById(R.id.loading_refresh).setVisibility(View.GONE);
		} catch (JSONException e) {
			activity.findViewById(R.id.loading_refresh).setVisibility(View.GONE);
		}
	}
	@Override
	public void onError(String error) {
		activity.findViewById(R.id.loading_refresh).setVisibility(View.GONE);
	}
}
