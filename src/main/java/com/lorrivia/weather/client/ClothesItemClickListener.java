/*
 * Opens ClothesDetailActivity for a tapped item in MainActivity's list.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrivia.weather.client.model.ImageItem;

class ClothesItemClickListener implements AdapterView.OnItemClickListener{
	final MainActivity activity;
	ClothesItemClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ClothesDetailActivity.class);
		// The position indexes primaryClothes directly, so that list must hold the items in the
		// order they are shown. The type extra is always "shangyi" and the sql extra is always
		// empty.
		intent.putExtra("com.lorrivia.weather.client.name", ((ImageItem)activity.primaryClothes.get(position)).getKey());
		intent.putExtra("com.lorrivia.weather.client.type", "shangyi");
		intent.putExtra("com.lorrivia.weather.client.sql", "");
		activity.startActivity(intent);
	}
}
