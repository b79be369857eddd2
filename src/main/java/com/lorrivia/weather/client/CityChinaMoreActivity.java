/*
 * Lists the cities loaded from assets, sorted and split into lettered sections, with a side index
 * for jumping to a letter. The index view receives the list view, a list of first letters kept
 * parallel to the adapter's items, and a text view it can use to show the touched letter.
 * initIndexText must run before initList so the index view gets a non-null text view.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrivia.weather.client.model.CityItem;
import com.lorrivia.weather.client.myview.ListIndexView;
import com.lorrivia.weather.image.CityLoader;

import java.util.ArrayList;
import java.util.Collections;

public class CityChinaMoreActivity extends Activity {

	private View backButton;
	private ListIndexView listIndexView;
	private CityChinaAdapter adapter;
	/**
	 * First letter of each row, filled by buildCityList so that position i here matches row i in
	 * the adapter.
	 */
	private ArrayList<String> cityNames = new ArrayList<String>();
	private TextView indexTextView;
	private ListView cityListView;

	private void initIndexText() {
		indexTextView = (TextView) findViewById(R.id.indexTxtView);
		indexTextView.setVisibility(View.GONE);

	}

	private void initBackButton() {
		backButton = findViewById(R.id.back_button_bg);
		backButton.setClickable(true);
		backButton
				.setOnClickListener(new FinishClickListener4(CityChinaMoreActivity.this));

	}

	private void initList() {

		cityListView = (ListView) findViewById(R.id.city_listview);
		adapter = new CityChinaAdapter(CityChinaMoreActivity.this,
				CityChinaMoreActivity.this, buildCityList());
		cityListView.setAdapter(adapter);
		cityListView
				.setOnItemClickListener(new CityMoreItemClickListener(
						CityChinaMoreActivity.this));

		listIndexView = (ListIndexView) findViewById(R.id.listindexView);
		listIndexView.setPairedListView(cityListView);
		listIndexView.setListContent(cityNames);
		listIndexView.setIndexTxtView(indexTextView);

	}

	/**
	 * Sorts the loaded cities, records each first letter, then inserts a header row per letter
	 * that occurs. Headers are marked with code "-1" and use the letter as name. For letters B, B,
	 * C: A is absent; B is found at 0, so a header goes to 0, giving B, B, B, C; C is then found
	 * at 3, giving B, B, B, C, C.
	 */
	private ArrayList<CityItem> buildCityList() {
		ArrayList<CityItem> list = CityLoader
				.loadCitiesFromAssets(CityChinaMoreActivity.this);

		Collections.sort(list, new CityNameComparator(this));

		for (CityItem city : list) {
			cityNames.add(city.getFirstLetter());
		}

		// insert a header item before the first city of each letter
		for (char i = 'A'; i <= 'Z'; i++) {
			String name = String.valueOf(i);

			// indexOf finds the first row with this letter, so the header lands before it. This
			// puts the header ahead of the whole group only when the sort keeps same-letter cities
			// together.
			int index = cityNames.indexOf(name) ;

			if (index != -1) {
				CityItem city = new CityItem();
				city.setCode("-1");
				city.setName(name);
				city.setFirstLetter(name);
				list.add(index, city);
				// Inserting into both lists at the same index keeps them parallel for the index
				// view.
				cityNames.add(index, name);
			}
		}
		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.city_list_more);

		View loadingView = findViewById(R.id.loading_refresh);
		loadingView.setVisibility(View.GONE);

		initIndexText();
		initBackButton();
		initList();
	}
}
