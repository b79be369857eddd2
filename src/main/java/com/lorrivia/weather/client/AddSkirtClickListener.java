/*
 * Opens InputInformationActivity from ClothesActivity with two string extras that tag the caller
 * as the clothes screen and the item type as skirt.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

class AddSkirtClickListener implements View.OnClickListener{

	final ClothesActivity activity;
	AddSkirtClickListener(ClothesActivity activity){
		super();
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity,InputInformationActivity.class);
		i.putExtra("com.lorrivia.weather.client.fromClothes", "clothes");  
		i.putExtra("com.lorrivia.weather.client.fromClothesType", "skirt");  
		activity.startActivity(i);
	}
	
}
