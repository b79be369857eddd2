/*
 * Lets the user pick one of six background styles. On creation it reads the stored choice from
 * private preferences, marks the matching thumbnail as selected and paints the screen background
 * to match. It then attaches a listener, each built with this activity, to the back button and to
 * each of the six set buttons. The listeners are expected to store a new choice.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class ChangeBackgroundActivity extends Activity {

	private View backButton;
	private View button1, button2, button3, button4, button5, button6;
	private ProgressBar loadingView;
	View backgroundView;
	/**
	 * The six selection marks; each is shown only when its number matches the stored choice.
	 */
	ImageView bg1Image, bg2Image, bg3Image, bg4Image, bg5Image, bg6Image;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.change_background);

		loadingView = (ProgressBar) findViewById(R.id.loading_refresh);
		loadingView.setVisibility(View.GONE);
		backgroundView = findViewById(R.id.change_background_bg);

		bg1Image = (ImageView) findViewById(R.id.bg1_imv);
		bg2Image = (ImageView) findViewById(R.id.bg2_imv);
		bg3Image = (ImageView) findViewById(R.id.bg3_imv);
		bg4Image = (ImageView) findViewById(R.id.bg4_imv);
		bg5Image = (ImageView) findViewById(R.id.bg5_imv);
		bg6Image = (ImageView) findViewById(R.id.bg6_imv);

		SharedPreferences sp = getSharedPreferences("SETTING_Infos",
				Context.MODE_PRIVATE);
		// The stored value is a string number, defaulting to "1" when nothing is saved yet. A
		// value outside "1" to "6" matches no branch, so no mark is shown and the layout's own
		// background stays.
		String backgroundNum = sp.getString("BACKGROUND_NUM", "1");
		if ("1".equals(backgroundNum)) {
			bg1Image.setVisibility(View.VISIBLE);
			// Choice 1 uses a flat light grey colour rather than a drawable, unlike choices 2 to
			// 6.
			backgroundView.setBackgroundColor(0xffefefef);
		} else if ("2".equals(backgroundNum)) {
			bg2Image.setVisibility(View.VISIBLE);
			backgroundView.setBackgroundResource(R.drawable.bg2);
		}else if ("3".equals(backgroundNum)) {
			bg3Image.setVisibility(View.VISIBLE);
			backgroundView.setBackgroundResource(R.drawable.bg3);
		}else if ("4".equals(backgroundNum)) {
			bg4Image.setVisibility(View.VISIBLE);
			backgroundView.setBackgroundResource(R.drawable.bg4);
		}else if ("5".equals(backgroundNum)) {
			bg5Image.setVisibility(View.VISIBLE);
			backgroundView.setBackgroundResource(R.drawable.bg5);
		}else if ("6".equals(backgroundNum)) {
			bg6Image.setVisibility(View.VISIBLE);
			backgroundView.setBackgroundResource(R.drawable.bg6);
		}
		backButton = findViewById(R.id.back_button_bg);
		backButton.setClickable(true);
		backButton
				.setOnClickListener(new FinishClickListener(ChangeBackgroundActivity.this));

		// Buttons 1 to 6 map in order to backgrounds 1 to 6, each with its own listener class.
		button1 = findViewById(R.id.set_button1_tvbg);
		button1.setOnClickListener(new SetButton1Listener(
				ChangeBackgroundActivity.this));

		button2 = findViewById(R.id.set_button2_tvbg);
		button2.setOnClickListener(new ChangeBackgroundListener(
				ChangeBackgroundActivity.this));
		
		button3 = findViewById(R.id.set_button3_tvbg);
		button3.setOnClickListener(new BackgroundThreeClickListener(
				ChangeBackgroundActivity.this));

		button4 = findViewById(R.id.set_button4_tvbg);
		button4.setOnClickListener(new BackgroundFourClickListener(
				ChangeBackgroundActivity.this));
		
		button5 = findViewById(R.id.set_button5_tvbg);
		button5.setOnClickListener(new BackgroundFiveClickListener(
				ChangeBackgroundActivity.this));
		
		button6 = findViewById(R.id.set_button6_tvbg);
		button6.setOnClickListener(new ChangeBackgroundClickListener(
				ChangeBackgroundActivity.this));
		

	}

}
