/*
 * Shows try-on images from ClothesDao in a grid, 15 per page. onCreate applies the chosen
 * background, wires the buttons and the grid, and starts TryingLoadThread. loadFirstPage and
 * loadPage query the database and post their UI work with runOnUiThread. loadThumbnails and
 * recycleThumbnails fill and clear item bitmaps around a range and stop early when loading turns
 * false. The static needsReload flag asks for a reload from page 1 on the next onResume.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.lorrivia.weather.client.gallery.ClothesAdapter;
import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.ClothesDao;

import java.util.ArrayList;

public class TryingClothesActivity extends Activity {

	private View backButton;
	
	private View rootLayout;
	
	private View cancelBar;

	GridView picGrid;

	View popButton;
	
	/**
	 * Static so code outside this instance can set it; onCreate clears it and onResume consumes
	 * it.
	 */
	public static boolean needsReload = false;
	
	ProgressBar loadingBar;

    ClothesAdapter adapter;
	
	/**
	 * Raw list of ImageItem entries, as the casts in loadThumbnails and recycleThumbnails expect.
	 */
	ArrayList items = new ArrayList();
	
	boolean loadingMore = false;
	
	int page = 1;
	
	final void loadFirstPage(){
		// The limit string is offset,count, so 0,15 fetches the first 15 rows; the adapter is
		// built here and its UI work is posted through AdapterReadyRunnable.
		items = ClothesDao.getInstance(TryingClothesActivity.this).findTry("0,15");
		adapter= new ClothesAdapter(TryingClothesActivity.this, items);
		runOnUiThread(new AdapterReadyRunnable(this));
		if(items != null &&items.size() >0 ){
			loadThumbnails(items, 0, 15);
		}
	}
	
	/**
	 * load by page
	 * 
	 * @param pageNum
	 */
	final void loadPage(int pageNum){
		// Page n starts at 15n - 15, so page 1 gives 0,15 and page 3 gives 30,15.
		int offset = 15*pageNum-15;
		String limit_offset=offset+","+15;
		final ArrayList otherItems = ClothesDao.getInstance(TryingClothesActivity.this).findTry(limit_offset);
		// A null or empty result posts NoMorePageRunnable; otherwise the new items and their
		// offset go to PageLoadedRunnable on the UI thread.
		if (otherItems != null && otherItems.size() > 0)
		{
			runOnUiThread(new PageLoadedRunnable(this, otherItems, offset));
		}
		else
		{
			//已经没有更多
			runOnUiThread(new NoMorePageRunnable(this));
		}
	}
	
	/**
	 * Starts true; clearing it makes the thumbnail load and recycle loops stop at their next item.
	 */
	boolean loading = true;
	
	int offset = 0;
	final void loadThumbnails(ArrayList items, int begin, int count)
	{
		if (items != null)
		{
			// A negative begin is clamped to 0 for the start only, while the end stays begin +
			// count. For example, begin -2 and count 15 loads items 0 to 12.
			int index = begin < 0 ? 0: begin;
			int end = items.size();
			if (end > begin + count)
			{
				end = begin + count;
			}
			for (; index < end; index++)
			{
				if (!loading)
				{
					break;
				}
				ImageItem item = (ImageItem)items.get(index);
				Bitmap bitmap = item.getBitmap();
				if(bitmap == null){
					String key = item.getKey();
					bitmap = BitmapUtils.loadBitmap(Environment.getExternalStorageDirectory()+"/shang/"+key);
					item.setBitmap(bitmap);
				}
				// Posts one UI refresh per item, including items whose bitmap was already loaded.
				runOnUiThread(new ThumbnailUpdateRunnable(this));
			}
		}
	}

	    /**
	     * recycle bitmaps
	     * 
	     * @param items
	     * @param begin
	     * @param count
	     */
	    final void recycleThumbnails(ArrayList items, int begin, int count)
	    {
	        // Keeps a margin of four items before the window. With begin 10, beforeBegin is 6 and
	        // items 0 to 5 are cleared; with begin 4 or less, nothing before the window is
	        // cleared.
	        int totalSize = items.size();
	        int beforeBegin = begin - 4;
	        // a negative begin leaves the end index at count
	        int afterBegin = begin >= 0 ? begin + count : count;
	        if (beforeBegin > 0)
	        {
	            for (int index = 0; index < beforeBegin; index++)
	            {
	                if (!loading)
	                {
	                    return;
	                }
	                if (((ImageItem) items.get(index)).getBitmap() != null)
	                {
	                    ((ImageItem) items.get(index)).setBitmap(null);
	                }
	            }
	        }
	 
	        // Items from begin + count to the end are cleared with no margin. For example, begin
	        // 10, count 15 and 40 items clear items 25 to 39.
	        if (totalSize > afterBegin && afterBegin > 0)
	        {
	            for (int index = afterBegin; index < totalSize; index++)
	            {
	                if (!loading)
	                {
	                    return;
	                }
	                if (((ImageItem) items.get(index)).getBitmap() != null)
	                {
	                    ((ImageItem) items.get(index)).setBitmap(null);
	                }
	            }
	        }
	    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.been_tryed_clothes);
		rootLayout = findViewById(R.id.place_home_ll);
		// setting the background
		SharedPreferences sharedPreferences = this.getSharedPreferences("SETTING_Infos", MODE_PRIVATE);
		String bNum = sharedPreferences.getString("BACKGROUND_NUM", "1");
		// Value 1 or a missing preference gives white; values outside 1 to 6 keep the layout
		// background.
		if ("1".equals(bNum))
		{
			rootLayout.setBackgroundColor(Color.WHITE);
		}
		else if ("2".equals(bNum))
		{
			rootLayout.setBackgroundResource(R.drawable.bg2);
		}
		else if ("3".equals(bNum))
		{
			rootLayout.setBackgroundResource(R.drawable.bg3);
		}
		else if ("4".equals(bNum))
		{
			rootLayout.setBackgroundResource(R.drawable.bg4);
		}
		else if ("5".equals(bNum))
		{
			rootLayout.setBackgroundResource(R.drawable.bg5);
		}
		else if ("6".equals(bNum))
		{
			rootLayout.setBackgroundResource(R.drawable.bg6);
		}
		this.findViewById(R.id.back_button_iv).setVisibility(View.GONE);
		needsReload =false;
		// back
		this.backButton = this.findViewById(R.id.deta_back);
		backButton.setOnClickListener(new TryingBackListener(this));
		
		cancelBar = this.findViewById(R.id.stop_cancel_bottom);
		cancelBar.setOnClickListener(new StopCancelListener(this));
		
		this.findViewById(R.id.trys_no_content_bt).setOnClickListener(new NoContentButtonListener(this));

		popButton = this.findViewById(R.id.pop_button);
		popButton.setOnClickListener(new TryButtonListener(this));

		loadingBar = (ProgressBar) this.findViewById(R.id.loading_refresh);

		picGrid = (GridView) this.findViewById(R.id.pic_wall_gv);
		picGrid.setOnItemClickListener(new TryItemClickListener(this));
		
		picGrid.setOnScrollListener(new TryScrollListener(this));
		
		new TryingLoadThread(this).start();
	}

	@Override
	public void onResume(){
		super.onResume();
		 // Resets loadingMore and the page to 1 and shows the progress bar before
		 // TryingReloadThread runs, so paging restarts from the first page.
		 if(needsReload){
			 needsReload = false;
			 this.loadingMore = false;
			 page= 1;
			 loadingBar.setVisibility(View.VISIBLE);
			 new TryingReloadThread(this).start();
		 }
	}

}
