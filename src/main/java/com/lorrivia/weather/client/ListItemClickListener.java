/*
 * Opens CommonImageShowActivity for a tapped list entry.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrivia.weather.client.picmod.CommonImageShowActivity;

class ListItemClickListener implements AdapterView.OnItemClickListener{
	final ListActivity activity;
	ListItemClickListener(ListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, CommonImageShowActivity.class);
		intent.putExtra("image_obj", activity.items);
		// Passes the whole list plus the tapped position, so the viewer starts at that entry; the
		// result returns with request code 100.
		intent.putExtra("image_index", position);
		activity.startActivityForResult(intent, 100);
	}

}
