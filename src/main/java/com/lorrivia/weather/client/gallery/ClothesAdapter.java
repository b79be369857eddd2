/*
 * Supplies an adapter view with single images, one per ImageItem, showing each item's bitmap in
 * the badge_iv view of a picturewall_gi row. Rows handed back as convertView are reused, so only
 * new rows are inflated. getCount and getImageItem treat a null list as empty.
 */
package com.lorrivia.weather.client.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorrivia.weather.client.R;
import com.lorrivia.weather.client.model.ImageItem;

import java.util.ArrayList;

public class ClothesAdapter extends BaseAdapter {

	public ClothesAdapter(Context context, ArrayList imageItems) {
		items = new ArrayList();
		inflater = LayoutInflater.from(context);
		// The caller's list is kept by reference, so later changes to it appear here once the
		// adapter view refreshes.
		items = imageItems;
	}

	public ImageItem getImageItem(int position) {
		return items == null ? null : (ImageItem) items.get(position);
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return getImageItem(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView icon;
		View item;
		if (convertView == null)
			item = inflater.inflate(R.layout.picturewall_gi, null);
		else
			item = convertView;
		icon = (ImageView) item.findViewById(R.id.badge_iv);
		// getImageItem returns null only for a null list, but getCount is then 0, so no row is
		// requested.
		icon.setImageBitmap(getImageItem(position).getBitmap());
		return item;
	}

	private LayoutInflater inflater;
	private ArrayList items;
}
