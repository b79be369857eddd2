/*
 * Starts ClothesDetailActivity for the first image of an ImageSet. It passes the image's key as
 * the name extra, its path as beizhu, its scale as a string as starRate and its label as type. The
 * listener keeps the set it was built with, so the click reads whatever getFirst returns at click
 * time.
 */
package com.lorrivia.weather.client.gallery;

import android.content.Intent;
import android.view.View;

import com.lorrivia.weather.client.ClothesDetailActivity;
import com.lorrivia.weather.client.model.ImageSet;

class OpenFirstClickListener implements android.view.View.OnClickListener {

	OpenFirstClickListener(ImageSetAdapter imagesetadapter, ImageSet imageset) {
		super();
		adapter = imagesetadapter;
		imageSet = imageset;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ClothesDetailActivity.class);
		intent.putExtra("com.lorrivia.weather.client.name", imageSet.getFirst()
				.getKey());
		intent.putExtra("com.lorrivia.weather.client.beizhu", imageSet.getFirst()
				.getPath());
		intent.putExtra("com.lorrivia.weather.client.starRate", (new StringBuilder(
				String.valueOf(imageSet.getFirst().getScale()))).toString());
		intent.putExtra("com.lorrivia.weather.client.type", imageSet.getFirst()
				.getLabel());
		adapter.context.startActivity(intent);
	}

	private final ImageSet imageSet;
	final ImageSetAdapter adapter;
}
