/*
 * List adapter for ListActivity over WeatherInfo records. setItems replaces its contents, and the
 * caller then calls notifyDataSetChanged. getView reuses rows through a ListItemHolder stored in
 * the view tag, binds the text fields, and starts an image load with a new ListImageCallback for
 * that row.
 */
package com.lorrivia.weather.client;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrivia.weather.client.model.WeatherInfo;
import com.lorrivia.weather.image.DateUtils;

import java.util.ArrayList;
import java.util.List;

class ListItemAdapter extends BaseAdapter{
	final ListActivity activity;
	public ListItemAdapter(ListActivity activity, Context context){
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		items = new ArrayList();
	}
	private LayoutInflater inflater;
	/**
	 * Holds WeatherInfo objects only; getComment casts each one back.
	 */
	private ArrayList items;
	
	public WeatherInfo getComment(int position) {
		return (WeatherInfo) items.get(position);
	}

	public void setItems(List objs){
		// Copies the elements into the adapter's own list, so a later clear of the passed list
		// does not empty the adapter. It does not refresh the view.
		items.clear();
		items.addAll(objs);
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		ListItemHolder holder;
		// A new row is inflated once and its child views are cached in the tag; a recycled row
		// reads that holder back.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.bitmap_item, null);
			holder = new ListItemHolder(activity);
			holder.image = (ImageView) convertView.findViewById(R.id.img_item);
			holder.progress = (ProgressBar) convertView.findViewById(R.id.img_pb);
			holder.comment = (TextView) convertView.findViewById(R.id.list_comment);
			holder.time = (TextView) convertView.findViewById(R.id.list_time);
			holder.device = (TextView) convertView.findViewById(R.id.list_device);
			holder.commentIcon = (ImageView) convertView.findViewById(R.id.img_comment);
			holder.commentCount =  (TextView) convertView.findViewById(R.id.count_comment);
			convertView.setTag(holder);
		}else{
			holder = (ListItemHolder) convertView.getTag();
		}
		// Resets the bar, because a recycled row may still show the previous image's progress.
		holder.progress.setProgress(0);
		// getWind supplies the comment text and getWeather the timestamp passed to
		// DateUtils.formatTimestamp.
		holder.comment.setText(((WeatherInfo)items.get(position)).getWind());
		holder.time.setText(DateUtils.formatTimestamp(((WeatherInfo)items.get(position)).getWeather()));
		String device = ((WeatherInfo)items.get(position)).getHighTemp();
		// Null or empty device text shows as empty.
		if(device != null && !"".equals(device)){
			// Text of up to 9 characters is shown whole. Text of 10 to 18 characters drops its
			// first 9. Longer text keeps characters 9 to 17; for example, a 21-character
			// "ABCDEFGHIJKLMNOPQRSTU" shows "JKLMNOPQR".
			if(device.length() > 9){
				if(device.length() > 18){
					device = device.substring(9, 18);
				}else{
					device = device.substring(9);
				}
			}
			holder.device.setText(device);
		}else{
			holder.device.setText("");
		}
		int commentCount = ((WeatherInfo)items.get(position)).getCode();
		// A count of 0 or below hides both the icon and the number. This also clears them on a
		// recycled row.
		if(commentCount > 0){
			holder.commentIcon.setVisibility(View.VISIBLE);
			holder.commentCount.setText(commentCount + "");
			holder.commentCount.setVisibility(View.VISIBLE);
		}else{
			holder.commentIcon.setVisibility(View.GONE);
			holder.commentCount.setVisibility(View.GONE);
		}
		
		// getLowTemp is the image address passed to the loader, with a callback bound to this
		// row's holder.
		ListActivity.imageLoader.display(
				holder.image, 
				((WeatherInfo)items.get(position)).getLowTemp(),
				new ListImageCallback(activity, holder));
		return convertView;
	}
}
