/*
 * Shows the provinces parsed by CityLoader, with an extra first row that opens the world city
 * list. shouldFinish is a static flag reset in onCreate; when other code sets it while this screen
 * is covered, the next onResume closes it.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrivia.weather.client.myview.TouchBackgroundView;
import com.lorrivia.weather.image.CityLoader;

import java.util.ArrayList;

/**
 * 省份列表界面
 * 
 */
public class ProvinceListActivity extends Activity {
	
	/**省份列表*/
	private ListView provinceListView;
	/**列表构造器*/
	private ProvinceAdapter provinceAdapter;
	/**返回按钮*/
	private View backButton;
	
	/** 背景图片 */
	private Drawable ballBackground;
	
	/**是否需要结束*/
	public static boolean shouldFinish = false;

	/**初始化列表*/
	private void initList() {
		provinceListView = (ListView) findViewById(R.id.city_listview);
		ArrayList list = CityLoader.parseCityList(this);
		provinceAdapter = new ProvinceAdapter(this, this, list);
		// The first row opens the world city list, in the style of a province row.
		View worldRow = getLayoutInflater().inflate(R.layout.province_list_item, provinceListView, false);
		((TextView) worldRow.findViewById(R.id.myyifu_liangdian)).setText("全球城市");
		// Tapping the header row highlights its name area and runs OpenCityListListener.
		TouchBackgroundView touchView = (TouchBackgroundView) worldRow.findViewById(R.id.touch_bg_view);
		touchView.setLightView(worldRow.findViewById(R.id.select_name_tvbg));
		touchView.setOnClickListener(new OpenCityListListener(this));
		// The header is added before setAdapter, which older ListView versions require; it also
		// shifts adapter rows down by one position in the list.
		provinceListView.addHeaderView(worldRow);
		provinceListView.setAdapter(provinceAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.city_list);
		// Resets the flag so a value left over from an earlier instance does not close this new
		// one on its first resume.
		shouldFinish = false;
		findViewById(R.id.loading_refresh).setVisibility(View.GONE);

		backButton = findViewById(R.id.back_button_bg);
		backButton.setClickable(true);
		backButton.setOnClickListener(new ProvinceFinishListener(this));

		ballBackground = getResources().getDrawable(R.drawable.ball_bg);

		initList();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(shouldFinish){
			finish();
		}
	}
}
