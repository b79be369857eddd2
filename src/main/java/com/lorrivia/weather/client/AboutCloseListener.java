/*
 * Closes the about screen by finishing the AboutActivity passed in, whichever view was clicked.
 */
package com.lorrivia.weather.client;

import android.view.View;

/**
 * the 'close' button click listener
 */
class AboutCloseListener implements View.OnClickListener
{

	final AboutActivity activity;

	AboutCloseListener(AboutActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
