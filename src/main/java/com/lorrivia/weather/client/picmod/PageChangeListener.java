/*
 * Keeps the activity's indexer, bottom bar, delete button and comments button in step with the
 * page the user selects. It repeats the setup initViews does for the starting page, but it
 * attaches Page* listeners that reach the activity through this listener.
 */
package com.lorrivia.weather.client.picmod;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorrivia.weather.client.model.WeatherInfo;
import com.lorrivia.weather.image.DateUtils;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final CommonImageShowActivity activity;

	PageChangeListener(CommonImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// DeleteCallback reopens the viewer next to the page shown.
		activity.index = position;
		// One-based position over the current list size, e.g. position 3 of 10 shows "4/10".
		activity.indexText.setText((position+1) + "/" + activity.images.size());
		activity.bottomBar.setVisibility(View.GONE);
		if(activity.images != null){
			WeatherInfo img = (WeatherInfo)activity.images.get(position);
			String name = img.getWind();
			if (name == null || "".equals(name)) {
				activity.bottomBar.setOnClickListener(null);
				activity.nameText.setText("");
			} else {
				activity.nameText.setText(name);
				activity.bottomBar.setOnClickListener(new PageCommentClickListener(this, name));
			}
			activity.timeText.setText(DateUtils.formatTimestamp(img.getWeather()));
			activity.bottomBar.setVisibility(View.VISIBLE);
			
			// Delete Button.
			if (CommonImageShowActivity.deviceId.equals(img.getHighTemp())) {
				activity.deleteButton.setOnClickListener(new PageDeleteClickListener(this, img));
				activity.deleteButton.setVisibility(View.VISIBLE);
			} else {
				activity.deleteButton.setVisibility(View.GONE);
			}
			activity.commentsButton.setOnClickListener(new PageMenuClickListener(this, img));
			// Same rule as in initViews: a positive getCode() is shown as the count, anything else
			// as "+".
			if (img.getCode() > 0) {
				activity.commentCount.setText("" + img.getCode());
			} else {
				activity.commentCount.setText("+");
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
