/*
 * Opens ClothesDetailActivity for an item tapped in the second clothes list. It passes the item's
 * key along with fixed type and sql extras.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrivia.weather.client.model.ImageItem;

class ClothesItemClickListener2 implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	ClothesItemClickListener2(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View v,
			final int position, final long id) {
		final Intent intent = new Intent(this.activity,
				ClothesDetailActivity.class);
		// The position indexes activity.secondaryClothes directly, so that list must be in the
		// same order as the adapter behind the tapped view.
		intent.putExtra("com.lorrivia.weather.client.name",
				((ImageItem) this.activity.secondaryClothes.get(position)).getKey());
		intent.putExtra("com.lorrivia.weather.client.type", "kuzhi");
		intent.putExtra("com.lorrivia.weather.client.sql", "");
		this.activity.startActivity(intent);
	}
}
