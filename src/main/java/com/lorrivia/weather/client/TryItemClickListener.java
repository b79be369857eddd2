/*
 * Reads the tapped row from the adapter, not from parent. It sends the row's key as the extra
 * com.lorrivia.weather.client.name to TryingClotheDetailActivity.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrivia.weather.client.model.ImageItem;

/**
 * Opens the detail page of the tapped try-on; its key is the file name under /shang.
 */
class TryItemClickListener implements AdapterView.OnItemClickListener {
	final TryingClothesActivity activity;

	TryItemClickListener(TryingClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageItem item = activity.adapter.getImageItem(position);
		Intent intent = new Intent(activity, TryingClotheDetailActivity.class);
		intent.putExtra("com.lorrivia.weather.client.name", item.getKey());
		activity.startActivity(intent);
	}
}
