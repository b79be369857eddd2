/*
 * Feeds a ListView from a list of CityItem, which it holds by reference and never changes; a null
 * list reads as empty. Each row is inflated fresh. Letter headers get the subtitle layout with
 * click handling stripped, and cities get the plain item layout with their name. Item ids are
 * simply the positions.
 */
package com.lorrivia.weather.client;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrivia.weather.client.model.CityItem;

import java.util.ArrayList;

/**
 * Adapter for the A-Z city list. Items with code "-1" are the letter headers buildCityList
 * inserts; every other item is a city.
 */
class CityChinaAdapter extends BaseAdapter {

	public CityChinaAdapter(CityChinaMoreActivity activity, Context context,
			ArrayList<CityItem> cities) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.cities = cities;
	}

	public CityItem getCity(int position) {
		return cities == null ? null : cities.get(position);
	}

	public int getCount() {
		return cities == null ? 0 : cities.size();
	}

	public Object getItem(int position) {
		return getCity(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is not reused, since header and city rows use different layouts.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		CityItem city = getCity(position);
		if (city != null && "-1".equals(city.getCode())) {
			view = inflater.inflate(R.layout.city_list_item_subtitle, null);
			// Headers drop their click and long-click handling. CityMoreItemClickListener also
			// skips code "-1", so a tap on a header chooses nothing.
			view.setOnClickListener(null);
			view.setOnLongClickListener(null);
			view.setLongClickable(false);
			TextView text = (TextView) view
					.findViewById(R.id.city_subtitle_item);
			text.setText(city.getName());
		} else {
			view = inflater.inflate(R.layout.city_list_more_item, null);
			TextView text = (TextView) view.findViewById(R.id.city_more_item);
			// A null item shows as a blank city row rather than failing, and so does a city whose
			// name is null.
			if (city == null)
				text.setText("");
			else
				text.setText(city.getName() == null ? "" : city.getName());
		}
		return view;
	}

	final CityChinaMoreActivity activity;
	private LayoutInflater inflater;
	private ArrayList<CityItem> cities;
}
