/*
 * Runs a full-screen, four-page guide in a ViewPager, with a done button on the last page.
 * pageViews holds the pages in display order, GuidePagerAdapter is built from this activity, and
 * GuideIndicatorPageListener follows page changes.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity{

    /**
	 * 展示的页面
	 */
   	List<View> pageViews;
    
    private GuidePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
 
    	super.onCreate(savedInstanceState); 
//    	切换全屏显示
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
        setContentView(R.layout.guiding);
        
        SharedPreferences settings = getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE);
		// Every launch of the guide stores BACKGROUND_NUM as 4, overwriting any earlier value;
		// commit() writes synchronously before the pages are built.
		settings.edit().putString("BACKGROUND_NUM", "4").commit();
        
    	//将要分页显示的View装入数组中
    	LayoutInflater inflater = LayoutInflater.from(this);
    	View view1 = inflater.inflate(R.layout.guide1, null);
    	View view2 = inflater.inflate(R.layout.guide2, null);
    	View view3 = inflater.inflate(R.layout.guide3, null);
    	View view4 = inflater.inflate(R.layout.guide4, null);
    	// share_submit is looked up inside the fourth page's own view, because the inflated pages
    	// are not part of the activity layout.
    	View doneButton = view4.findViewById(R.id.share_submit);
        doneButton.setOnClickListener(new GuideDoneClickListener(this));
      
        //每个页面的view数据
    	pageViews = new ArrayList<View>();
    	pageViews.add(view1);  
    	pageViews.add(view2);
    	pageViews.add(view3);
    	pageViews.add(view4);
       //填充ViewPager的数据适配器
		ViewPager pager=(ViewPager)findViewById(R.id.viewpager);
		pagerAdapter = new GuidePagerAdapter(this);
		pager.setAdapter(pagerAdapter);
		
		// Starts on page 0, the first view added above.
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new GuideIndicatorPageListener(this));
		

    } 
}
