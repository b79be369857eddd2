/*
 * Shows a full-screen pager over a list of picture items passed in the launching intent. It has an
 * indexer, a bottom bar with each item's getWind() text and formatted getWeather() time, a delete
 * button and a comments slide menu. onCreate reads the extras and the image cache, initViews fills
 * the bar for the starting page, and PageChangeListener refills it on each swipe. Deletion runs
 * showDeleteDialog, then ConfirmDeleteListener, showWaitingDialog and deletePicture, whose
 * DeleteCallback edits images and restarts this activity.
 */
package com.lorrivia.weather.client.picmod;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrivia.weather.client.ListActivity;
import com.lorrivia.weather.client.R;
import com.lorrivia.weather.client.StorageProvider;
import com.lorrivia.weather.client.api.CommunityApi;
import com.lorrivia.weather.client.image.DisplayOptions;
import com.lorrivia.weather.client.image.ImageUtils;
import com.lorrivia.weather.client.model.WeatherInfo;
import com.lorrivia.weather.client.myview.SlideMenu2;
import com.lorrivia.weather.image.DateUtils;
import com.lorrivia.weather.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class CommonImageShowActivity extends Activity {

	 private ViewPager                    viewPager;

	 /**
	  * Every reader casts the items to WeatherInfo and uses getLowTemp() as the image path; the
	  * adapter, page listener and DeleteCallback share this list, and DeleteCallback removes from
	  * it.
	  */
	 ArrayList images;
	 int index = 0;
	 
	 TextView indexText;
	 View deleteButton;
	 TextView nameText;
	 TextView timeText;
	 RelativeLayout bottomBar;
	 
	 SlideMenu2 slideMenu;
	 View commentsButton;
	 TextView commentCount;
	 
	 private String from;
	 private View backButton;

	/**
	 * Read from shared preferences in onCreate; the delete button shows only for items whose
	 * getHighTemp() equals it.
	 */
	public static String deviceId;

	AlertDialog deleteDialog;
	private AlertDialog commentDialog;
	/**
	 * Static so ImagePagerAdapter can inflate pages; it is set in onCreate before the adapter is
	 * created.
	 */
	public static LayoutInflater inflater;
	AlertDialog waitingDialog;
	private ImagePagerAdapter pagerAdapter;
	private ImageLoader cache;
	private DisplayOptions options;
	
	/**
	 * Returns result code 3030, the same result the close button gives.
	 */
	@Override
	public void onBackPressed() {
		setResult(3030, new Intent());
		finish();
	}
	
	/**
	 * Looks up the views, wires the pager and fills the bar for the starting page; the clamp must
	 * run before setCurrentItem, the indexer text and images.get(index).
	 */
	private void initViews() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		slideMenu = (SlideMenu2)findViewById(R.id.slideMenu);
        // Menu width is 250 at density 1.5; otherwise it is screen width less 70 dp, e.g. 720 px
        // at density 2.0 gives 720 - 140 = 580.
        if (dm.density == 1.5) {
        	slideMenu.setup(this, 333, 250);
        } else {
        	slideMenu.setup(this, 333, (int)(dm.widthPixels - 70 * dm.density));
        }
        commentsButton = 	findViewById(R.id.go_comments);
        // Pictures opened with image_from "online_clothes" get no comments button.
        if ("online_clothes".equals(from)) {
			commentsButton.setVisibility(View.GONE);
		}
        commentCount = (TextView)findViewById(R.id.count_comment);
		backButton = findViewById(R.id.back_button_bg);
		backButton.setOnClickListener(new CloseClickListener(this));
		
		indexText= (TextView)findViewById(R.id.image_indexer);
		deleteButton = findViewById(R.id.mypic_delect_action);
		nameText = (TextView)findViewById(R.id.name);
		timeText = (TextView)findViewById(R.id.time);
		
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pagerAdapter = new ImagePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		// DeleteCallback reopens the viewer at index - 1, which is -1 after the first picture.
		if (index < 0) { index = 0; } else if (index > images.size()) { index = images.size()-1; }
		viewPager.setCurrentItem(index);
		
		// The indexer is one-based, e.g. index 0 of 5 images reads "1/5".
		indexText.setText((index+1) + "/" + images.size());
		bottomBar = (RelativeLayout)findViewById(R.id.rl_bottom);
		bottomBar.setVisibility(View.GONE);
		if(images != null && images.size() >0){
			WeatherInfo img = (WeatherInfo)images.get(index);
			String name = img.getWind();
			// A null or empty getWind() clears the name and removes the tap handler, so no blank
			// comment dialog can open.
			if (name == null || "".equals(name)) {
				bottomBar.setOnClickListener(null);
				nameText.setText("");
			} else {
				nameText.setText(name);
				bottomBar.setOnClickListener(new CommentClickListener(this, name));
			}
			timeText.setText(DateUtils.formatTimestamp(img.getWeather()));
			bottomBar.setVisibility(View.VISIBLE);
			
			// Delete Button.
			if (deviceId.equals(img.getHighTemp())) {
				deleteButton.setOnClickListener(new DeleteClickListener(this, img));
				deleteButton.setVisibility(View.VISIBLE);
			} else {
				deleteButton.setVisibility(View.GONE);
			}
			commentsButton.setOnClickListener(new SlideMenuClickListener(this, img));
			// A positive getCode() is shown as the comment count; zero or less shows "+".
			if (img.getCode() > 0) {
				commentCount.setText("" + img.getCode());
			} else {
				commentCount.setText("+");
			}
		}
		
		// From here on the page listener, not this method, keeps the bar in step with the selected
		// page.
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		viewPager.setPageTransformer(true, new ImagePageTransformer(this));

	}
	
	/**
	 * The layout is set into the window after show(), and the buttons are rebound on every call,
	 * so the reused dialog confirms the imagePath of the latest call.
	 */
	final void showDeleteDialog(String imagePath) {
		if (deleteDialog == null) {
			deleteDialog = new AlertDialog.Builder(this).create();
			deleteDialog.setCanceledOnTouchOutside(false);
		}
		deleteDialog.show();
		Window win = deleteDialog.getWindow();

		win.setContentView(R.layout.select_delect);
		View submit = win.findViewById(R.id.share_submit);
		submit.setOnClickListener(new ConfirmDeleteListener(this, imagePath));

		View cancel = win.findViewById(R.id.share_cancel);
		cancel.setOnClickListener(new CancelDeleteListener(this));
	}
	
	/**
	 * Back can cancel this dialog but outside touches cannot; its cancel listener does nothing, so
	 * the removal request keeps going.
	 */
	final void showWaitingDialog() {
		if (waitingDialog == null) {
			waitingDialog = new AlertDialog.Builder(this).create();
			waitingDialog.setCanceledOnTouchOutside(false);
			waitingDialog.setCancelable(true);
			waitingDialog.setOnCancelListener(new WaitingCancelListener(this));
		}
		waitingDialog.show();
		waitingDialog.getWindow().setContentView(R.layout.waiting);
	}
	
	final void deletePicture(String imagePath) {
		CommunityApi.getInstance().removeImage(this, imagePath, new DeleteCallback(this, imagePath));
	}
	
	final void showCommentDialog(String text){
		if (commentDialog == null) {
			commentDialog = new AlertDialog.Builder(this).create();
			commentDialog.setCanceledOnTouchOutside(true);
		}
		commentDialog.show();
		Window window = commentDialog.getWindow();
		window.setContentView(R.layout.comment_alert);
		TextView tv = (TextView)window.findViewById(R.id.comment_string);
		tv.setText(text);
	}

	/**
	 * Tries the memory cache with the screen-size RGB_565 options, then decodes the disk cache
	 * file; null means neither had the image and the caller must fetch it.
	 */
	final Bitmap loadBitmap(String imagePath) {
		Bitmap bitmap = cache.getCachedBitmap(imagePath, options);
		if (bitmap != null) { return bitmap; }

		File imageFile = cache.getDiskCacheFile(imagePath);
		if (imageFile != null && imageFile.exists()) {
			bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
			if (bitmap != null) { return bitmap; }
		}
		return null;
	}

	/**
	 * Reads the image_obj, image_index and image_from extras before initViews, which needs images
	 * and index; ListActivity's loader is reused when present, otherwise StorageProvider supplies
	 * one.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_image_show);

		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		images = (ArrayList)getIntent().getSerializableExtra("image_obj");
		index = getIntent().getIntExtra("image_index", 0);
		from = getIntent().getStringExtra("image_from");
		cache = ListActivity.imageLoader;
		if (cache == null) {
			cache = StorageProvider.getImageLoader(getApplicationContext());
		}
		options = new DisplayOptions();
		options.setBitmapConfig(Bitmap.Config.RGB_565);
		options.setSize(ImageUtils.getScreenSize(this));
		deviceId = getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE).getString("DEVICEID", null);

		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The back key is consumed here and routed to onBackPressed, so it returns 3030.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
