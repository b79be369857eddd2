package com.lorrivia.weather.client.myview;

import android.widget.RelativeLayout;

import com.lorrivia.weather.client.R;
import com.lorrivia.weather.client.model.WeatherInfo;
import com.lorrivia.weather.client.upload.callback.ResultCallback;
import com.lorrivia.weather.client.upload.result.Region;

import org.json.JSONArray;
import org.json.JSONException;

class ListLoadCallback implements ResultCallback {
	final SlideMenu2 menu;

	ListLoadCallback(SlideMenu2 menu) {
		this.menu = menu;
	}

	@Override
	public void onSuccess(Region region) {
		// Cleared before parsing. On a JSONException, only the entries added before it remain, the
		// adapter is not notified, and the progress bar is hidden.
		menu.comments.clear();
		try {
			// 获取到文字信息
			String status = region.getCode();

			// Expects an array of rows with four strings each. For example, [["a","b","c","d"]]
			// gives one entry with title a, wind b, high temp c and weather d.
			JSONArray array = new JSONArray(status);
			for (int i = 0; i < array.length(); i++) {
				WeatherInfo info = new WeatherInfo();

				// An element of another type throws ClassCastException, which the catch below does
				// not handle.
				JSONArray tempJson = (JSONArray) array.get(i);
				String temp1 = (String) tempJson.get(0);
				String temp2 = (String) tempJson.get(1);
				String temp3 = (String) tempJson.get(2);
				String temp4 = (String) tempJson.get(3);
				info.setTitle(temp1);
				info.setWind(temp2);
				info.setHighTemp(temp3);
				info.setWeather(temp4);
				menu.comments.add(info);
			}

			menu.adapter.setData(menu.comments);
			// 1.刷新列表
			menu.adapter.notifyDataSetChanged();
			// 2.隐藏进度条和提示文言
			menu.activity.findViewById(R.id.progressBar_bg).setVisibility(
					RelativeLayout.GONE);
		} catch (JSONException e) {
			menu.activity.findViewById(R.id.progressBar_bg).setVisibility(
					RelativeLayout.GONE);
		}
	}

	@Override
	public void onError(String error) {
		// 请求失败时隐藏进度条和提示文言
		menu.activity.findViewById(R.id.progressBar_bg).setVisibility(
				RelativeLayout.GONE);
	}
}
