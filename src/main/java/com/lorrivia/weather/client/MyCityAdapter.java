/*
 * Adapter for the city list screen. Its rows come from the static MyCityListActivity.cityList,
 * which ProvinceCardClickListener fills before opening that screen.
 */
package com.lorrivia.weather.client;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrivia.weather.client.model.CityItem;
import com.lorrivia.weather.client.myview.TouchBackgroundView;

class MyCityAdapter extends BaseAdapter {
	private LayoutInflater inflater; // 装配器
	final MyCityListActivity activity;

	public MyCityAdapter(final MyCityListActivity activity, final Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	public CityItem getItemAt(final int position) {
		// When the list is null, this returns null and getCount returns zero, so an unset list
		// shows an empty screen.
		if (MyCityListActivity.cityList == null) {
			return null;
		}
		return (CityItem) MyCityListActivity.cityList.get(position);
	}

	@Override
	public int getCount() {
		return MyCityListActivity.cityList == null ? 0
				: MyCityListActivity.cityList.size();
	}

	@Override
	public Object getItem(final int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(final int position) {
		// Row ids are simply positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View myView = null;
		// a fresh row is inflated every time; convertView is not reused
		if (myView == null) {
			myView = this.inflater.inflate(R.layout.province_list_item, parent,
					false);
			final RelativeLayout nameBackground = (RelativeLayout) myView
					.findViewById(R.id.select_name_tvbg);
			final TouchBackgroundView touchView = (TouchBackgroundView) myView
					.findViewById(R.id.touch_bg_view);
			// The click is attached to the TouchBackgroundView overlay, not to the list, through a
			// MyCityCardClickListener that captures this position.
			touchView.setLightView(nameBackground);
			touchView.setOnClickListener(new MyCityCardClickListener(this,
					position));
			// The item is not null here, because getView only runs for positions below getCount,
			// and getCount is zero when the list is null.
			final CityItem item = getItemAt(position);
			((TextView) myView.findViewById(R.id.myyifu_liangdian)).setText(item
					.getName());
		}
		return myView;
	}
}
