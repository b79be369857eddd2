/*
 * Click handler that starts ClothesListActivity on top of the given ListActivity; it passes no
 * extras.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

class ClothesListClickListener implements View.OnClickListener{
	final ListActivity activity;
	ClothesListClickListener(ListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, ClothesListActivity.class));
	}
}
