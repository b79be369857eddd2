/*
 * Click listener that holds a ListActivity; its onClick body is empty.
 */
package com.lorrivia.weather.client;

import android.view.View;

class EmptyClickListener implements View.OnClickListener{
	final ListActivity activity;
	EmptyClickListener(ListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
	}
}
