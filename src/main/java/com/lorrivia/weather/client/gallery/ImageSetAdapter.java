/*
 * Lists rows of up to three clothes thumbnails, one ImageSet per row, from a caller-supplied list.
 * getView inflates a shangyi_ga2 row, gathers its three icons and their backgrounds into a
 * ViewHolder, and bindViewHolder fills them. Each icon gets its own listener that opens
 * ClothesDetailActivity for the first, second or third image of the set.
 */
package com.lorrivia.weather.client.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorrivia.weather.client.R;
import com.lorrivia.weather.client.model.ImageSet;

import java.util.ArrayList;

public class ImageSetAdapter extends BaseAdapter {

	public ImageSetAdapter(Context context, ArrayList imageSets) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageSets = imageSets;
	}

	private void bindViewHolder(ViewHolder holder, ImageSet imageSet) {
		holder.icon1.setOnClickListener(new OpenFirstClickListener(this,
				imageSet));
		holder.icon2.setOnClickListener(new OpenSecondClickListener(this,
				imageSet));
		holder.icon3.setOnClickListener(new OpenThirdClickListener(this,
				imageSet));
		// A null image leaves that icon without a bitmap and hides its background. For example, a
		// set holding only a first image shows one slot and hides slots two and three.
		if (imageSet.getFirst() == null) {
			holder.iconBg1.setVisibility(View.INVISIBLE);
		} else {
			holder.icon1.setImageBitmap(imageSet.getFirst().getBitmap());
		}
		if (imageSet.getSecond() == null) {
			holder.iconBg2.setVisibility(View.INVISIBLE);
		} else {
			holder.icon2.setImageBitmap(imageSet.getSecond().getBitmap());
		}
		if (imageSet.getThird() == null) {
			holder.iconBg3.setVisibility(View.INVISIBLE);
		} else {
			holder.icon3.setImageBitmap(imageSet.getThird().getBitmap());
		}
	}

	public ImageSet getImageSet(int position) {
		// imageSets must be non-null here, and getCount also calls size on it without a check.
		return (ImageSet) imageSets.get(position);
	}

	public int getCount() {
		return imageSets.size();
	}

	public Object getItem(int position) {
		return getImageSet(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// convertView is not reused; every row is inflated fresh
		View convertView2 = null;
		ViewHolder holder = null;
		if (convertView2 == null) {
			// Passing parent with false applies the parent's layout params without attaching the
			// row; the adapter view attaches it itself.
			view = inflater.inflate(R.layout.shangyi_ga2, parent, false);
			holder = new ViewHolder(this);
			holder.icon1 = (ImageView) view.findViewById(R.id.clothes_icon_1);
			holder.icon2 = (ImageView) view.findViewById(R.id.clothes_icon_2);
			holder.icon3 = (ImageView) view.findViewById(R.id.clothes_icon_3);
			holder.iconBg1 = view.findViewById(R.id.clothes_icon_bg_1);
			holder.iconBg2 = view.findViewById(R.id.clothes_icon_bg_2);
			holder.iconBg3 = view.findViewById(R.id.clothes_icon_bg_3);
			// The tag keeps the holder with its row, so the row's views can be reached without
			// another findViewById pass.
			view.setTag(holder);
			convertView2 = view;
		} else {
			holder = (ViewHolder) convertView2.getTag();
		}
		bindViewHolder(holder, getImageSet(position));
		return view;
	}

	private ArrayList imageSets;
	private LayoutInflater inflater;
	/**
	 * Package-visible so that the click listeners can start activities from this context.
	 */
	Context context;
}
