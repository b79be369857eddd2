/*
 * Click handler that opens ListActivity from MainActivity; it sends no extras and expects no
 * result.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

class OpenListClickListener implements View.OnClickListener {
	final MainActivity activity;
	OpenListClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Intent listIntent = new Intent(activity, ListActivity.class);
		activity.startActivity(listIntent);
	}
}
