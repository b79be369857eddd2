/*
 * Shows the default city list in a list view, with back and item-click handling delegated to
 * listeners bound to this activity. When resumed while the main screen has flagged a restart, it
 * closes itself.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.lorrivia.weather.client.model.CityItem;
import com.lorrivia.weather.image.CityLoader;

import java.util.ArrayList;

public class CityListActivity extends Activity {
	private CityListAdapter adapter;
	
	private View backButton;
	private ListView cityListView;
	private View footerView;

	private void initViews() {
		final LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.city_list_footer, null);
		cityListView = (ListView) findViewById(R.id.city_listview);

		// The list comes from CityLoader's default set rather than the asset file used by the full
		// city list.
		ArrayList<CityItem> list = CityLoader.getDefaultCities();
		adapter = new CityListAdapter(CityListActivity.this,
				CityListActivity.this, list);
		cityListView.setAdapter(adapter);
		cityListView.setOnItemClickListener(new CityItemClickListener(
				CityListActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.city_list);

		View loadingView = findViewById(R.id.loading_refresh);
		loadingView.setVisibility(View.GONE);

		backButton = findViewById(R.id.back_button_bg);
		backButton.setClickable(true);
		backButton
				.setOnClickListener(new CityListBackListener(CityListActivity.this));

		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reads the shared static flag on each resume, so returning here after a restart was
		// requested closes this screen at once.
		if (MainActivity.needRestart)
			finish();
	}
	
}
