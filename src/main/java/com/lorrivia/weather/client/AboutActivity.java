/*
 * Shows a static about screen with its loading indicator hidden; the back button's click handling
 * is delegated to an AboutCloseListener bound to this activity.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class AboutActivity extends Activity {

	private View backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.about);

		View loadingView = findViewById(R.id.loading_refresh);
		loadingView.setVisibility(View.GONE);

		backButton = findViewById(R.id.back_button_bg);
		backButton.setClickable(true);
		backButton.setOnClickListener(new AboutCloseListener(AboutActivity.this));
	}

}
