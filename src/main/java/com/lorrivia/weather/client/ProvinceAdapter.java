/*
 * Adapter for the province screen, backed by a list handed in at construction. Each row shows a
 * province name, and its ProvinceCardClickListener either opens that province's cities or picks
 * the province directly.
 */
package com.lorrivia.weather.client;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrivia.weather.client.model.ProvinceItem;
import com.lorrivia.weather.client.myview.TouchBackgroundView;

import java.util.ArrayList;

class ProvinceAdapter extends BaseAdapter {
	private LayoutInflater inflater; // 装配器
	/**
	 * A raw list whose elements getItemAt casts to ProvinceItem; an element of any other type
	 * fails with ClassCastException.
	 */
	private ArrayList items;
	final ProvinceListActivity activity;

	public ProvinceAdapter(final ProvinceListActivity activity, //
						   final Context context,
						   final ArrayList items) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public ProvinceItem getItemAt(final int position) {
		// When the list is null, this returns null and getCount returns zero, so the screen shows
		// no rows.
		if (this.items == null) {
			return null;
		}
		return (ProvinceItem) this.items.get(position);
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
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
			touchView.setLightView(nameBackground);
			// The listener stores the position, not the item, and looks the item up again through
			// getItemAt when the row is clicked.
			touchView.setOnClickListener(new ProvinceCardClickListener(this,
					position));
			// The item is not null here, because getView only runs for positions below getCount.
			final ProvinceItem item = getItemAt(position);
			((TextView) myView.findViewById(R.id.myyifu_liangdian)).setText(item
					.getName());
		}
		return myView;
	}
}
