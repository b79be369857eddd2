/*
 * Holds the three icon views and their three background views found in one ImageSetAdapter row, so
 * bindViewHolder can set bitmaps, listeners and visibility on them.
 */
package com.lorrivia.weather.client.gallery;

import android.view.View;
import android.widget.ImageView;

class ViewHolder {

	ViewHolder(ImageSetAdapter imagesetadapter) {
		super();
		adapter = imagesetadapter;
	}

	public ImageView icon1;
	public ImageView icon2;
	public View iconBg1;
	public View iconBg2;
	public View iconBg3;
	public ImageView icon3;
	final ImageSetAdapter adapter;
}
