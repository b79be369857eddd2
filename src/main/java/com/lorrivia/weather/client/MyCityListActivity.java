/*
 * Shows a list of cities through MyCityAdapter on the shared city_list layout. Row taps go to
 * MyCityItemClickListener and the back button closes the screen.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 已选择城市列表
 * 
 */
public class MyCityListActivity extends Activity {

	/** 已选择城市 */
	public static ArrayList cityList;
	/** 返回按钮 */
	private View backButton;
	/** 城市列表 */
	private ListView cityListView;
	/** 列表构造器 */
	private MyCityAdapter cityAdapter;

	/** 初始化城市列表 */
	private void initList() {
		cityListView = (ListView) findViewById(R.id.city_listview);
		// The activity is passed twice, once as the context and once as the activity reference the
		// adapter takes.
		cityAdapter = new MyCityAdapter(this, this);
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnItemClickListener(new MyCityItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.city_list);

		// The shared layout's loading indicator is not used on this screen.
		findViewById(R.id.loading_refresh).setVisibility(View.GONE);

		backButton = findViewById(R.id.back_button_bg);
		backButton.setClickable(true);
		backButton.setOnClickListener(new MyCityFinishListener(this));
		initList();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
