/*
 * Fills SlideMenu2's comment list from a request result and hands it to the menu's adapter. The
 * result's code string is parsed as a JSON array of rows. The first four strings of each row
 * become a WeatherInfo's title, wind, high temperature and weather. Success, parse failure and
 * request error all end with the progress overlay hidden.
 */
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
			String json = region.getCode();

			// Example: [["a","b","c","d","e"]] yields one WeatherInfo with title a, wind b,
			// highTemp c and weather d. The fifth element is not read.
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				WeatherInfo info = new WeatherInfo();

				// A row that is not an array, or an entry that is not a string, raises
				// ClassCastException, which the JSONException handler below does not catch.
				JSONArray row = (JSONArray) array.get(i);
				// A row with fewer than four elements makes get throw JSONException, which ends
				// the loop with the earlier rows already added.
				String title = (String) row.get(0);
				String wind = (String) row.get(1);
				String highTemp = (String) row.get(2);
				String weather = (String) row.get(3);
				info.setTitle(title);
				info.setWind(wind);
				info.setHighTemp(highTemp);
				info.setWeather(weather);
				menu.comments.add(info);
			}

			// The adapter receives the same list object that was cleared and refilled above.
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
