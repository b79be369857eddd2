/*
 * Shows a list of images fetched through CommunityApi, using ListItemAdapter and a shared static
 * ImageLoader. onCreate configures that loader before initViews and loadData run. The static
 * needRefresh flag lets a result for request code 100 rebuild the list by restarting this
 * activity.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorrivia.weather.client.api.CommunityApi;
import com.lorrivia.weather.client.image.ImageUtils;
import com.lorrivia.weather.image.ImageLoader;

import java.util.ArrayList;

public class ListActivity extends Activity {
	
	private View cancelBottomButton;
	private View goButton;
	ArrayList items = new ArrayList();
	private ListView listView;

	AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(this);
	
	public static ImageLoader imageLoader;

	private void initViews() {
		listView = (ListView) findViewById(R.id.gv_lists);

		findViewById(R.id.back_button_bg).setOnClickListener(new ListFinishClickListener(this));

		cancelBottomButton = findViewById(R.id.crop_cancel_bottom);
		cancelBottomButton.setOnClickListener(new EmptyClickListener(this));
		
		goButton = findViewById(R.id.go_button_bg);
		goButton.setOnClickListener(new ClothesListClickListener(this));
		adapter = new ListItemAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		
	}

	/**
	 * One static transparent drawable is the start layer of every fade.
	 */
	private static final ColorDrawable transparentDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);

	final void setImageWithFade(ImageView eachView, Bitmap loadedImage) {
		final TransitionDrawable td = new TransitionDrawable(new Drawable[] { transparentDrawable,
			new BitmapDrawable(eachView.getResources(), loadedImage) });

		// 设置渐变背景
		eachView.setImageDrawable(td);
		// Fades from transparent to the loaded bitmap over 500 ms.
		td.startTransition(500);
	}
	
	
	/**
	 * 加载数据
	 */
	private void loadData() {
		CommunityApi.getInstance().getImageList(this,
				new ListLoadCallback(this));
	}
	
	ListItemAdapter adapter;
	
	public static boolean needRefresh = false;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // When request 100 returns with needRefresh set, this screen finishes and starts a fresh
	    // copy, which loads the data again. Otherwise nothing happens.
	    if(requestCode == 100 && needRefresh){
	    	finish();
			startActivity(new Intent(this, ListActivity.class));

	    }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_main);

		
		// Reset on every creation, so a flag left by an earlier instance does not trigger a
		// restart.
		needRefresh = false;

		// The static loader is fetched and configured again on each onCreate, so the latest
		// settings apply wherever it is used.
		imageLoader = StorageProvider.getImageLoader(getApplicationContext());
		imageLoader.setLoadingImage(R.drawable.select_new);
		imageLoader.setErrorImage(R.drawable.select_new);

		/**
		 * ALPHA_8 每像素代表一个8位 alpha阿尔法值 没有颜色值 编码。 ARGB_4444
		 * 每像素代表使用每个成分4位编码的一个16bit值 （r，g，b，a）。 这种配置是弃置不用的。 要是不以编码颜色信息位代价，使用
		 * ALPHA_8或RGB565. ARGB_8888 每像素代表用8位编码的4个成分（r，g，b，a） 的一个32bit值.
		 * 这是对更高质量的图片推荐的配置。 这是质量图片的，但也会造成更多的存储空间的消耗。 RGB_565 每像素代表使用每个成分5，6，5位编码的一个16bit
		 * 值（r，g，b）. 这种配置是对不需要渐变（alpha）的图片的一种更高效质量。
		 */
		imageLoader.setBitmapConfig(Bitmap.Config.RGB_565);

		// The image size comes from the screen size helper.
		imageLoader.setImageSize(ImageUtils.getScreenSize(this).getImageSize(3));
		initViews();
		loadData();
	}
}
