/*
 * Supplies the ViewPager with one inflated page per item in the activity's images list. Each page
 * shows a cached bitmap at once when loadBitmap finds one. Otherwise it shows a progress bar and
 * hands the path to the image2 ImageLoader, which fills the PhotoView.
 */
package com.lorrivia.weather.client.picmod;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorrivia.weather.client.R;
import com.lorrivia.weather.client.image2.ImageLoader;
import com.lorrivia.weather.client.model.WeatherInfo;

class ImagePagerAdapter extends PagerAdapter {
	final CommonImageShowActivity activity;
	boolean initialized = false;

	ImagePagerAdapter(CommonImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPageView(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Each page object is the inflated root view itself, so removal and isViewFromObject work
		// on that same view.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public View createPageView(ViewGroup container, int position) {
		// Uses the static inflater set in onCreate, so the activity must be created before any
		// page is built.
		View view = CommonImageShowActivity.inflater.inflate(R.layout.image_progress, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.placeholder_ImageView);
		PhotoView largeView = (PhotoView) view.findViewById(R.id.scenery_image_large);
		ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_img_loading);
		imageView.setVisibility(View.GONE);

		String imagePath = ((WeatherInfo)activity.images.get(position)).getLowTemp();
		Bitmap bitmap = activity.loadBitmap(imagePath);
		if (bitmap != null) {
			largeView.setImageBitmap(bitmap);
		} else {
			progressBar.setVisibility(View.VISIBLE);
			ImageLoader.getInstance(activity).displayWithProgress(imagePath, activity, largeView, progressBar, null);
		}

		container.addView(view);

		return view;
	}

}
