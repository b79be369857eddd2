/*
 * Supplies a ListView with rows of cities grouped by world region, drawing each city row from a
 * caller-supplied list of CityItem objects. Row layouts and region headings are chosen only by
 * fixed positions in getView, so the list must be ordered to match: heading slots at 0, 7, 12, 27
 * and 30, with the cities of each region between them. getCount and getCity treat a null list as
 * empty.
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

class CityListAdapter extends BaseAdapter {

	public CityListAdapter(CityListActivity activity, Context context,
			ArrayList cities) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.cities = cities;
	}

	public CityItem getCity(int position) {
		// Returns null only when no list was given; a position past the end of a non-null list
		// throws IndexOutOfBoundsException from ArrayList.
		return cities == null ? null : (CityItem) cities.get(position);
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

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never used, so every call inflates a new row.
		View view = null;
		// Heading rows: 0 is Asia, 7 America, 12 Europe, 27 Africa and 30 Oceania. The list entry
		// at these positions is never read.
		if (position == 0 || position == 7 || position == 12 || position == 27
				|| position == 30) {
			view = inflater.inflate(R.layout.city_list_item_subtitle, null);
			// Clearing the listeners and long-click keeps heading rows from reacting the way city
			// rows do.
			view.setOnClickListener(null);
			view.setOnLongClickListener(null);
			view.setLongClickable(false);
			TextView text = (TextView) view
					.findViewById(R.id.city_subtitle_item);
			if (position == 0)
				text.setText("ASIA 亚洲");
			else if (position == 7)
				text.setText("AMERICA 美洲");
			else if (position == 12)
				text.setText("EUROPE 欧洲");
			else if (position == 27)
				text.setText("AFRICA 非洲");
			else if (position == 30)
				text.setText("OCEANIA AND PACIFIC LSLANDS");
		} else if (position == 1 || position == 8 || position == 13
				|| position == 28 || position == 31) {
			// The first city after each heading (1, 8, 13, 28, 31) uses the top-of-group layout.
			// For example, America's heading is at 7, so its group starts at 8.
			view = inflater.inflate(R.layout.city_list_up, null);
			TextView text = (TextView) view.findViewById(R.id.city_more_item);
			CityItem city = getCity(position);
			// A null city or a null name is shown as empty text rather than failing.
			if (city == null)
				text.setText("");
			else
				text.setText(city.getName() == null ? "" : city.getName());
		} else if (position == 6 || position == 11 || position == 26
				|| position == 29 || position == 33) {
			// The last city of each group uses the bottom layout: 6 ends Asia (1 to 6), 11 ends
			// America, 26 ends Europe, 29 ends Africa and 33 ends Oceania.
			view = inflater.inflate(R.layout.city_list_down, null);
			TextView text = (TextView) view.findViewById(R.id.city_more_item);
			CityItem city = getCity(position);
			if (city == null)
				text.setText("");
			else
				text.setText(city.getName() == null ? "" : city.getName());
		} else {
			// Every other position is a middle row, such as 2 to 5 in Asia or 32 in Oceania. Any
			// position above 33 also lands here.
			view = inflater.inflate(R.layout.city_list_more_item, null);
			TextView text = (TextView) view.findViewById(R.id.city_more_item);
			CityItem city = getCity(position);
			if (city == null)
				text.setText("");
			else
				text.setText(city.getName() == null ? "" : city.getName());
		}
		return view;
	}

	final CityListActivity activity;
	private LayoutInflater inflater;
	private ArrayList cities;
}
