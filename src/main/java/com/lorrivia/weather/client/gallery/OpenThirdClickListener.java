/*
 * Starts ClothesDetailActivity for the third image of an ImageSet. It passes that image's key as
 * name, its path as beizhu, its scale converted to a string as starRate and its label as type. The
 * values are read from getThird when the click happens, not when the listener is built.
 */
package com.lorrivia.weather.client.gallery;

import android.content.Intent;
import android.view.View;

import com.lorrivia.weather.client.ClothesDetailActivity;
import com.lorrivia.weather.client.model.ImageSet;

class OpenThirdClickListener implements android.view.View.OnClickListener {

	OpenThirdClickListener(ImageSetAdapter imagesetadapter, ImageSet imageset) {
		super();
		adapter = imagesetadapter;
		imageSet = imageset;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ClothesDetailActivity.class);
		intent.putExtra("com.lorrivia.weather.client.name", imageSet.getThird()
				.getKey());
		intent.putExtra("com.lorrivia.weather.client.beizhu", imageSet.getThird()
				.getPath());
		intent.putExtra("com.lorrivia.weather.client.starRate",
				(new StringBuilder(String.valueOf(imageSet.getThird()
						.getScale()))).toString());
		intent.putExtra("com.lorrivia.weather.client.type", imageSet.getThird()
				.getLabel());
		adapter.context.startActivity(intent);
	}

	private final ImageSet imageSet;
	final ImageSetAdapter adapter;
}
