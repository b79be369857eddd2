/*
 * Fills comment rows from WeatherInfo objects given to setData, reading wind as the comment text,
 * weather as a timestamp, high temperature as the poster's device id and title as the comment
 * code. Rows are recycled through a CommentViewHolder kept in each view's tag. Only rows whose
 * device id equals CommonImageShowActivity.deviceId show a delete button, and its click reaches
 * the menu through DeleteClickListener.
 */
package com.lorrivia.weather.client.myview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrivia.weather.client.R;
import com.lorrivia.weather.client.model.WeatherInfo;
import com.lorrivia.weather.client.picmod.CommonImageShowActivity;
import com.lorrivia.weather.image.DateUtils;

import java.util.ArrayList;
import java.util.List;

class CommentAdapter extends BaseAdapter {
	final SlideMenu2 menu;
	private LayoutInflater inflater;
	private ArrayList comments;

	public CommentAdapter(SlideMenu2 menu, Context context) {
		this.menu = menu;
		this.inflater = LayoutInflater.from(context);
		this.comments = new ArrayList();
	}

	@Override
	public int getCount() {
		return this.comments.size();
	}

	public WeatherInfo getComment(int position) {
		return (WeatherInfo) this.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	/**
	 * Clears and then copies the elements, so later changes to the caller's list do not reach the
	 * adapter.
	 */
	public void setData(List list) {
		this.comments.clear();
		this.comments.addAll(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.commets_item, null);
			holder = new CommentViewHolder(this.menu);
			holder.commentText = ((TextView) convertView
					.findViewById(R.id.list_comment));
			holder.timeText = ((TextView) convertView
					.findViewById(R.id.list_time));
			holder.deviceText = ((TextView) convertView
					.findViewById(R.id.list_device));
			holder.deleteButton = ((ImageView) convertView
					.findViewById(R.id.delect_list_comment));
			// The holder is kept as the tag, so a recycled row skips the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		holder.commentText.setText(((WeatherInfo) this.comments.get(position))
				.getWind());
		holder.timeText.setText(DateUtils
				.formatTimestamp(((WeatherInfo) this.comments.get(position))
						.getWeather()));

		String deviceId = ((WeatherInfo) this.comments.get(position))
				.getHighTemp();

		String code = ((WeatherInfo) this.comments.get(position)).getTitle();
		// Visibility is set in both branches because a recycled row may still carry the previous
		// row's button state.
		if (CommonImageShowActivity.deviceId.equals(deviceId)) {
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setOnClickListener(new DeleteClickListener(this,
					code));
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}
		// Long ids are cut to at most nine characters starting at index 9. An id of 15 chars shows
		// its last 6, an id of 25 chars shows indexes 9 to 17, and an id of 9 or fewer is shown
		// whole.
		if ((deviceId != null) && (!"".equals(deviceId))) {
			if (deviceId.length() > 9) {
				if (deviceId.length() > 18)
					deviceId = deviceId.substring(9, 18);
				else {
					deviceId = deviceId.substring(9);
				}
			}
			holder.deviceText.setText("from: " + deviceId);
		} else {
			holder.deviceText.setText("");
		}
		return convertView;
	}
}
