/*
 * Click handler that closes the ListActivity it was built with.
 */
package com.lorrivia.weather.client;

import android.view.View;

class ListFinishClickListener implements View.OnClickListener{
	final ListActivity activity;
	ListFinishClickListener(ListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
