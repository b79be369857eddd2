/*
 * Caches one list row's child views, so ListItemAdapter binds recycled rows without new lookups,
 * and ListImageCallback updates the row's progress bar.
 */
package com.lorrivia.weather.client;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Item holder
 * 
 */
class ListItemHolder {
	final ListActivity activity;
	ListItemHolder(ListActivity activity){
		this.activity = activity;
	}
	ImageView image;
	ProgressBar progress;
	TextView comment;
	TextView time;
	TextView commentCount;
	TextView device;
	ImageView commentIcon;
}
