/*
 * Shows a four-tab clothing browser for tops, trousers, skirts and other items, each a ViewPager
 * page holding a list whose rows carry up to three images. Each tab's items come from ClothesDao
 * in slices of 15, are packed three per row by groupIntoRows, and are handed to a new
 * ImageSetAdapter; later slices are fetched by load*Page using the page number and query stored by
 * refresh*List. Loaders deliver their results to the screen through runOnUiThread tasks. Bitmaps
 * are read from external storage for a window of rows around a position and cleared outside it,
 * and keepLoading can cut those loops short. Static flags let other code ask for a list reload or
 * a background change, which onResume then applies.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrivia.weather.client.gallery.ImagePagerAdapter;
import com.lorrivia.weather.client.gallery.ImageSetAdapter;
import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.client.model.ImageSet;
import com.lorrivia.weather.client.myview.ListRefreshView;
import com.lorrivia.weather.client.myview.SlideMenu;
import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.ClothesDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Static fields outlive any one instance; onCreate resets reloadPending, menuOpen, currentTab and
 * all four filter indexes, but leaves backgroundChanged for onResume to consume.
 */
public class ClothesActivity extends Activity{
	
	/**数据是否需要重新加载标记*/
	public static boolean reloadPending=false;
	/**背景是否更换*/
	public static boolean backgroundChanged=false;
	public static boolean menuOpen=false;
	/**上衣页面类别标记*/
	public static int topFilterIndex=0;
	/**裤子页面类别标记*/
	public static int trouserFilterIndex=0;
	/**裙子页面类别标记*/
	public static int skirtFilterIndex=0;
	/**其他页面类别标记*/
	public static int otherFilterIndex=0;
	/**当前显示的页面标记*/
	//0：上衣，1：裤子，2：裙子，3：其他
	public static int currentTab=0;
	
	//弹出菜单
	PopupWindow menuPopup;
	//滑动式菜单
	SlideMenu slideMenu;
	//pop菜单显示布局
	private View menuView;
	
	//背景填充视图
	private View backgroundView;
	//类别按钮
	private View topTypeButton;
	private View trouserTypeButton;
	private View skirtTypeButton;
	private View otherTypeButton;
	
	//更多按钮
	View moreButton;
	//加载下一页
	View topFooter;
	/**
	 * Next-page footers, one per list; onCreate finds the nextpage_progress bar inside each one
	 * and gives each footer its own click listener.
	 */
	View trouserFooter;
	View skirtFooter;
	View otherFooter;
	
	int topLoadedCount;
	int trouserLoadedCount;
	int skirtLoadedCount;
	int otherLoadedCount;
	
	ProgressBar topFooterProgress;
	ProgressBar trouserFooterProgress;
	ProgressBar skirtFooterProgress;
	ProgressBar otherFooterProgress;
	
	// 视图存储
	ViewPager pager;
	// 分页视图集合
	private List pageViews;
	private LayoutInflater inflater;
	
	// 上衣页面视图
	private View topPageView = null;
	// 裤子页面视图
	private View trouserPageView = null;
	// 裙子页面视图
	private View skirtPageView = null;
	// 其他页面视图
	private View otherPageView = null;
	
	//总数
	TextView topAllCountView;
	/**
	 * Count labels are found by the same ids inside each separately inflated page, so every tab
	 * has its own pair of all and now labels.
	 */
	TextView trouserAllCountView;
	TextView skirtAllCountView;
	TextView otherAllCountView;
	
	TextView topNowCountView;
	TextView trouserNowCountView;
	TextView skirtNowCountView;
	TextView otherNowCountView;
	
	
	//当前页数
	int topPage=1;
	/**
	 * Current page per tab, starting at 1; refresh*List resets it to 1, and load*Page turns page n
	 * into the start offset n*15-15.
	 */
	int trouserPage=1;
	int skirtPage=1;
	int otherPage=1;
	/**
	 * Per-tab loading flags; refresh*List sets its own tab's flag back to false when a new query
	 * starts.
	 */
	boolean topLoading=false;
	boolean trouserLoading=false;
	boolean skirtLoading=false;
	boolean otherLoading=false;
	
	/**加载完成标记*/
	boolean trouserDataLoaded=false;
	/**
	 * Set true at the end of loadTrouserClothes, loadSkirtClothes and loadOtherClothes;
	 * loadTopClothes sets no matching flag.
	 */
	boolean skirtDataLoaded=false;
	boolean otherDataLoaded=false;
	
	boolean trouserRefreshing=false;
	boolean skirtRefreshing=false;
	boolean otherRefreshing=false;
	
	int topLastVisible=0;
	int trouserLastVisible=0;
	int skirtLastVisible=0;
	int otherLastVisible=0;

	int visibleRowCount=4;
	/**
	 * Search text per tab, empty by default; refresh*List stores it and load*Page passes the same
	 * text to ClothesDao, so later pages come from the same query as the first.
	 */
	String topQuery="";
	String trouserQuery="";
	String skirtQuery="";
	String otherQuery="";
	
	/**
	 * Flat item lists per tab; each load*Clothes replaces its list with the first 15-item result
	 * from ClothesDao.
	 */
	ArrayList topClothes=new ArrayList();
	ArrayList trouserClothes=new ArrayList();
	ArrayList skirtClothes=new ArrayList();
	ArrayList otherClothes=new ArrayList();
	
	/**
	 * Rows of up to three ImageItems built by groupIntoRows; the adapters display them, and the
	 * image load and recycle methods walk them, reading each row through rowAt under the list's
	 * own lock.
	 */
	ArrayList topRows=new ArrayList();
	ArrayList trouserRows=new ArrayList();
	ArrayList skirtRows=new ArrayList();
	ArrayList otherRows=new ArrayList();

	private ImagePagerAdapter pagerAdapter;
	
	ListView topList;
	ListView trouserList;
	ListView skirtList;
	ListView otherList;
	
	/**
	 * Each load*Clothes creates a new adapter over its freshly built rows instead of updating the
	 * previous adapter.
	 */
	ImageSetAdapter topAdapter;
	ImageSetAdapter trouserAdapter;
	ImageSetAdapter skirtAdapter;
	ImageSetAdapter otherAdapter;
	
	/**
	 * One pull-to-refresh view per page, each given its own refresh listener in onCreate.
	 */
	ListRefreshView topRefreshView;
	ListRefreshView trouserRefreshView;
	ListRefreshView skirtRefreshView;
	ListRefreshView otherRefreshView;
	
	/**
	 * Checked before each image in loadImagesInRange and before each row in
	 * recycleImagesOutsideRange; once it is false those loops stop at the next check and
	 * loadImagesInRange posts no further refresh task.
	 */
	boolean keepLoading=true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clothes_main);
		//设置背景
		backgroundView=findViewById(R.id.clothes_background_bg);
		// BACKGROUND_NUM defaults to "1", which paints plain white; "2" to "6" pick bg2 to bg6,
		// and any other value keeps the background the layout already has. onResume repeats this
		// mapping when backgroundChanged is set, so both copies must change together.
		SharedPreferences sp=getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE);
		String BackgroundNum=sp.getString("BACKGROUND_NUM", "1");
		if ("1".equals(BackgroundNum)) {
			backgroundView.setBackgroundColor(Color.WHITE);
		}else if("2".equals(BackgroundNum)) {
			backgroundView.setBackgroundResource(R.drawable.bg2);
		}else if("3".equals(BackgroundNum)) {
			backgroundView.setBackgroundResource(R.drawable.bg3);
		}else if("4".equals(BackgroundNum)) {
			backgroundView.setBackgroundResource(R.drawable.bg4);
		}else if("5".equals(BackgroundNum)) {
			backgroundView.setBackgroundResource(R.drawable.bg5);
		}else if("6".equals(BackgroundNum)) {
			backgroundView.setBackgroundResource(R.drawable.bg6);
		}
		//滑动菜单
		slideMenu = (SlideMenu) findViewById(R.id.slideMenu);
		slideMenu.setup(this,333);
		// Cleared here so the first onResume after creation does not start a refresh on top of the
		// initial load.
		reloadPending=false;
		menuOpen=false;
		// The pager opens on tab 0 without an onPageSelected call, so the tab is reset with it.
		currentTab=0;
		
		// Index 0 is the value updateFilterLabels shows as new_clothes_filter_all.
		topFilterIndex = 0;
		trouserFilterIndex=0;
		skirtFilterIndex=0;
		otherFilterIndex=0;
		
		//加载pop视图
		menuView=LayoutInflater.from(this).inflate(R.layout.pop_menu_one, null);
		//加载进入更多按钮
		moreButton=findViewById(R.id.more_button);
		//布局返回按钮加载
		backButton=findViewById(R.id.deta_back);
		backButton.setOnClickListener(new ClothesFinishListener(this));
		//底部取消按钮
		cancelBottomButton=findViewById(R.id.stop_cancel_bottom);
		cancelBottomButton.setOnClickListener(new NoOpClickListener(this));
		//按钮 更多
		moreButton.setOnClickListener(new ReloadClickListener(this));
		
		//菜单按钮加载
		topMenuItem=findViewById(R.id.rmml1);
		trouserMenuItem=findViewById(R.id.rmml2);
		skirtMenuItem=findViewById(R.id.rmml3);
		otherMenuItem=findViewById(R.id.rmml4);
		
		topMenuIndicator=findViewById(R.id.rmml1_v);
		trouserMenuIndicator=findViewById(R.id.rmml2_v);
		skirtMenuIndicator=findViewById(R.id.rmml3_v);
		otherMenuIndicator=findViewById(R.id.rmml4_v);
		
		topMenuText=(TextView)findViewById(R.id.tmenu01);
		trouserMenuText=(TextView)findViewById(R.id.tmenu02);
		skirtMenuText=(TextView)findViewById(R.id.tmenu03);
		otherMenuText=(TextView)findViewById(R.id.tmenu04);
		
		// Menu items are wired in tab order 0 to 3, the same order selectMenuTab uses for
		// indicators and text colors.
		topMenuItem.setOnClickListener(new TabZeroClickListener(this));
		trouserMenuItem.setOnClickListener(new TabOneClickListener(this));
		skirtMenuItem.setOnClickListener(new TabTwoClickListener(this));
		otherMenuItem.setOnClickListener(new TabThreeClickListener(this));
		
		// The order pages are added below is the pager position order, which is also what
		// currentTab counts: 0 tops, 1 trousers, 2 skirts, 3 others.
		pageViews = new ArrayList<View>();
		inflater = getLayoutInflater();
		/**加载上衣页面*/
		topPageView = inflater.inflate(R.layout.shangyi_list, null);
		// Every page is assembled the same way: refresh view and listener, count labels, add
		// button, footer and list, then the filter button and its label.
		topRefreshView=(ListRefreshView)topPageView.findViewById(R.id.refresh_view);
		topRefreshView.setOnRefreshListener(new RefreshListenerImpl(this));
		topAllCountView=(TextView)topPageView.findViewById(R.id.all_count_txtview);
		topNowCountView=(TextView)topPageView.findViewById(R.id.now_count_txtview);
		//上衣页面的添加按钮
		View topAddButton=topPageView.findViewById(R.id.add_clothes_head_bg);
		topAddButton.setOnClickListener(new OpenInputShirtListener(this));
		
		// A footer is inflated per list because one View can have only one parent. Footers are
		// added in onCreate, where no adapter is set yet; before Android 4.4 ListView accepts
		// footers only before setAdapter.
		topFooter=LayoutInflater.from(this).inflate(R.layout.next_page, null);
		topFooterProgress=(ProgressBar)topFooter.findViewById(R.id.nextpage_progress);
		topFooter.setOnClickListener(new LoadMoreClickListener2(this));
		topList=(ListView)topPageView.findViewById(R.id.my_list);
		topList.addFooterView(topFooter);
		topList.setOnScrollListener(new ClothesScrollListener2(this));
		
		topTypeButton=topPageView.findViewById(R.id.all_type_button);
		topTypeButton.setOnClickListener(new EditModeToggleListener(this));
		topTypeText=(TextView)topPageView.findViewById(R.id.now_type_txtview);

		
		//加载裤子页面
		trouserPageView = inflater.inflate(R.layout.trouser_list, null);
		// Only the trouser, skirt and other pages set a state_txtview text; the top page keeps its
		// layout's text.
		TextView trouserStateTxtView=(TextView)trouserPageView.findViewById(R.id.state_txtview);
		trouserStateTxtView.setText(R.string.new_clothes_add_trouser);
		trouserRefreshView=(ListRefreshView)trouserPageView.findViewById(R.id.trouser_refresh_view);
		trouserRefreshView.setOnRefreshListener(new RefreshListener2(this));
		trouserAllCountView=(TextView)trouserPageView.findViewById(R.id.all_count_txtview);
		trouserNowCountView=(TextView)trouserPageView.findViewById(R.id.now_count_txtview);
		//裤子添加按钮
		View trouserAddButton= trouserPageView.findViewById(R.id.add_clothes_head_bg);
		trouserAddButton.setOnClickListener(new TrouserAddClickListener(this));
		
		trouserFooter=LayoutInflater.from(this).inflate(R.layout.next_page, null);
		trouserFooterProgress=(ProgressBar)trouserFooter.findViewById(R.id.nextpage_progress);
		trouserFooter.setOnClickListener(new LoadMoreButtonListener(this));
		trouserList=(ListView)trouserPageView.findViewById(R.id.trouser_list);
		trouserList.addFooterView(trouserFooter);
		trouserList.setOnScrollListener(new ClothesScrollListener(this));
		
		trouserTypeButton=trouserPageView.findViewById(R.id.all_type_button);
		trouserTypeButton.setOnClickListener(new ToggleEditClickListener(this));
		trouserTypeText=(TextView)trouserPageView.findViewById(R.id.now_type_txtview);
		
		//加载裙子页面
		skirtPageView = inflater.inflate(R.layout.skirt_list, null);
		TextView skirtStateTxtView=(TextView)skirtPageView.findViewById(R.id.state_txtview);
		skirtStateTxtView.setText(R.string.new_clothes_add_skirt);
		skirtRefreshView=(ListRefreshView)skirtPageView.findViewById(R.id.skirts_refresh_view);
		skirtRefreshView.setOnRefreshListener(new ClothesRefreshListener(this));
		View skirtAddButton=skirtPageView.findViewById(R.id.add_clothes_head_bg);
		skirtAddButton.setOnClickListener(new AddSkirtClickListener(this));
		
		skirtFooter=LayoutInflater.from(this).inflate(R.layout.next_page, null);
		skirtFooterProgress=(ProgressBar)skirtFooter.findViewById(R.id.nextpage_progress);
		skirtFooter.setOnClickListener(new LoadMoreClickListener(this));
		skirtList=(ListView)skirtPageView.findViewById(R.id.skirts_list);
		skirtList.addFooterView(skirtFooter);
		skirtList.setOnScrollListener(new ListScrollListener(this));
		skirtAllCountView=(TextView)skirtPageView.findViewById(R.id.all_count_txtview);
		skirtNowCountView=(TextView)skirtPageView.findViewById(R.id.now_count_txtview);
		skirtTypeButton=skirtPageView.findViewById(R.id.all_type_button);
		skirtTypeButton.setOnClickListener(new ToggleClickListener(this));
		skirtTypeText=(TextView)skirtPageView.findViewById(R.id.now_type_txtview);
		
		//其他页面加载
		otherPageView = inflater.inflate(R.layout.other_list, null);
		TextView otherStateTxtView=(TextView)otherPageView.findViewById(R.id.state_txtview);
		otherStateTxtView.setText(R.string.new_clothes_add_other);
		otherRefreshView=(ListRefreshView)otherPageView.findViewById(R.id.others_refresh_view);
		otherRefreshView.setOnRefreshListener(new RefreshListener(this));
		//其他添加按钮
		View otherAddButton= otherPageView.findViewById(R.id.add_clothes_head_bg);
		otherAddButton.setOnClickListener(new AddClothesClickListener(this));

		otherFooter=LayoutInflater.from(this).inflate(R.layout.next_page, null);
		otherFooterProgress=(ProgressBar)otherFooter.findViewById(R.id.nextpage_progress);
		otherFooter.setOnClickListener(new SecondLoadMoreClickListener(this));
		otherList=(ListView)otherPageView.findViewById(R.id.others_list);
		otherList.addFooterView(otherFooter);
		otherList.setOnScrollListener(new SecondScrollListener(this));
		
		otherAllCountView=(TextView)otherPageView.findViewById(R.id.all_count_txtview);
		otherNowCountView=(TextView)otherPageView.findViewById(R.id.now_count_txtview);
		otherTypeButton=otherPageView.findViewById(R.id.all_type_button);
		otherTypeButton.setOnClickListener(new SecondToggleClickListener(this));
		otherTypeText=(TextView)otherPageView.findViewById(R.id.now_type_txtview);

				
		pageViews.add(topPageView);
		pageViews.add(trouserPageView);
		pageViews.add(skirtPageView);
		pageViews.add(otherPageView);
		//加载表格数据
		new InitLoadThread(this).start();
		
		pagerAdapter = new ImagePagerAdapter(pageViews);

		pager = (ViewPager) findViewById(R.id.myMesPager);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new PageChangeListener(this));
	}
	
	private View topMenuItem;
	private View trouserMenuItem;
	private View skirtMenuItem;
	private View otherMenuItem;
	
	private View topMenuIndicator;
	private View trouserMenuIndicator;
	private View skirtMenuIndicator;
	private View otherMenuIndicator;
	
	private TextView topMenuText;
	private TextView trouserMenuText;
	private TextView skirtMenuText;
	private TextView otherMenuText;
	
	/**
	 * 设置底部按钮段样式
	 * @param i  0 为第一个按钮位置 1 为第二按钮位置  2为第三按钮位置  3 为第四按钮位置
	 */
	void selectMenuTab(int i) {
		// Shows only the chosen tab's indicator and colors its label with opaque 0xffa7e937 while
		// the other three turn white; a value outside 0 to 3 matches no case and leaves the bar as
		// it was.
		switch (i) {
		case 0:
			topMenuIndicator.setVisibility(View.VISIBLE);
			trouserMenuIndicator.setVisibility(View.GONE);
			skirtMenuIndicator.setVisibility(View.GONE);
			otherMenuIndicator.setVisibility(View.GONE);
			
			topMenuText.setTextColor(0xffa7e937);
			trouserMenuText.setTextColor(Color.WHITE);
			skirtMenuText.setTextColor(Color.WHITE);
			otherMenuText.setTextColor(Color.WHITE);
			break;
		case 1:
			topMenuIndicator.setVisibility(View.GONE);
			trouserMenuIndicator.setVisibility(View.VISIBLE);
			skirtMenuIndicator.setVisibility(View.GONE);
			otherMenuIndicator.setVisibility(View.GONE);
			
			topMenuText.setTextColor(Color.WHITE);
			trouserMenuText.setTextColor(0xffa7e937);
			skirtMenuText.setTextColor(Color.WHITE);
			otherMenuText.setTextColor(Color.WHITE);
			break;
		case 2:
			topMenuIndicator.setVisibility(View.GONE);
			trouserMenuIndicator.setVisibility(View.GONE);
			skirtMenuIndicator.setVisibility(View.VISIBLE);
			otherMenuIndicator.setVisibility(View.GONE);
			
			topMenuText.setTextColor(Color.WHITE);
			trouserMenuText.setTextColor(Color.WHITE);
			skirtMenuText.setTextColor(0xffa7e937);
			otherMenuText.setTextColor(Color.WHITE);
			break;
		case 3:
			topMenuIndicator.setVisibility(View.GONE);
			trouserMenuIndicator.setVisibility(View.GONE);
			skirtMenuIndicator.setVisibility(View.GONE);
			otherMenuIndicator.setVisibility(View.VISIBLE);
			
			topMenuText.setTextColor(Color.WHITE);
			trouserMenuText.setTextColor(Color.WHITE);
			skirtMenuText.setTextColor(Color.WHITE);
			otherMenuText.setTextColor(0xffa7e937);
			break;
		}
	}
	
	//返回按钮
	private View backButton;
	//底部取消按钮
	private View cancelBottomButton;
	
	/**
	 *  显示pop 菜单布局
	 */
	void showMenuPopup(View view){
		//获取图片
		Drawable itemBg=getResources().getDrawable(R.drawable.menu_item_bg2);
		// The drawable's minimum size becomes the popup's width and height, and also sets its
		// distance from the right and bottom edges in the update call below.
		int bgHeight=itemBg.getMinimumHeight();
		int bgWidth=itemBg.getMinimumWidth();
		// A new PopupWindow is made on each call around the same menuView, and the field keeps
		// only the latest one.
		menuPopup=new PopupWindow(menuView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		menuPopup.showAsDropDown(view);
		// Focus on the window and its content view lets the key listener on menuView receive key
		// events while the popup shows.
		menuPopup.setFocusable(true);
		menuView.setFocusable(true);
		menuView.setFocusableInTouchMode(true);
		//监听按键
		menuView.setOnKeyListener(new DismissPopupKeyListener(this));
		//监听触摸
		menuPopup.getContentView().setOnTouchListener(new DismissPopupTouchListener(this));
		//监听设置按钮
		menuView.findViewById(R.id.set_button1).setOnClickListener(new OpenSettingsClickListener(this));
		menuView.findViewById(R.id.set_button1_tvbg).setOnClickListener(new OpenSettingsFromMenuListener(this));
		//获取屏幕尺寸
		DisplayMetrics dm=getResources().getDisplayMetrics();
		int screenWidth=dm.widthPixels;
		int screenHeight=dm.heightPixels;
		
		// Puts the popup flush with the right edge and leaves the more button's height plus one
		// pixel below it. Example: a 1080 by 1920 screen, a 300 by 200 drawable and a 100-pixel
		// button give x 780 and y 1920-200-100-1 = 1619, so the popup's bottom is at 1819.
		// getHeight() is 0 until that button has been laid out.
		menuPopup.update(screenWidth-bgWidth,
				screenHeight-bgHeight-moreButton.getHeight()-1,bgWidth, bgHeight);
		//设置Popup Window 动画
		menuPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
		// A PopupWindow applies a changed animation style only on its next show or update, so this
		// second update is what makes the style take effect.
		menuPopup.update();
	}
	
	/**
	 * Per-tab labels naming the current filter, written only by updateFilterLabels.
	 */
	private TextView topTypeText;
	private TextView trouserTypeText;
	private TextView skirtTypeText;
	private TextView otherTypeText;
	
	/**
	 * Updates only the label of the tab in currentTab, from that tab's filter index: 0 is
	 * new_clothes_filter_all, 1 to 4 the spring, summer, autumn and winter short strings, 5 to 14
	 * short1 to short10. For example topFilterIndex 7 on tab 0 sets clothes_filter_short3. An
	 * index outside 0 to 14, or a currentTab outside 0 to 3, leaves every label unchanged.
	 */
	final void updateFilterLabels() {
		if (currentTab== 0) {
			if (topFilterIndex == 0) {
				topTypeText.setText(R.string.new_clothes_filter_all);
			}
			if (topFilterIndex == 1) {
				topTypeText
						.setText(R.string.clothes_filter_spring_short);
			}
			if (topFilterIndex == 2) {
				topTypeText
						.setText(R.string.clothes_filter_summer_short);
			}
			if (topFilterIndex == 3) {
				topTypeText
						.setText(R.string.clothes_filter_autumn_short);
			}
			if (topFilterIndex == 4) {
				topTypeText
						.setText(R.string.clothes_filter_winter_short);
			}
			
			if (topFilterIndex == 5) {
				topTypeText
						.setText(R.string.clothes_filter_short1);
			}
			
			if (topFilterIndex == 6) {
				topTypeText
						.setText(R.string.clothes_filter_short2);
			}
			
			if (topFilterIndex == 7) {
				topTypeText
						.setText(R.string.clothes_filter_short3);
			}
			
			if (topFilterIndex == 8) {
				topTypeText
						.setText(R.string.clothes_filter_short4);
			}
			
			if (topFilterIndex == 9) {
				topTypeText
						.setText(R.string.clothes_filter_short5);
			}
			
			if (topFilterIndex == 10) {
				topTypeText
						.setText(R.string.clothes_filter_short6);
			}
			
			if (topFilterIndex == 11) {
				topTypeText
						.setText(R.string.clothes_filter_short7);
			}
			
			if (topFilterIndex == 12) {
				topTypeText
						.setText(R.string.clothes_filter_short8);
			}
			
			if (topFilterIndex == 13) {
				topTypeText
						.setText(R.string.clothes_filter_short9);
			}
			
			if (topFilterIndex == 14) {
				topTypeText
						.setText(R.string.clothes_filter_short10);
			}
			
		} else if (currentTab== 1) {
			if (trouserFilterIndex == 0) {
				trouserTypeText
						.setText(R.string.new_clothes_filter_all);
			}
			if (trouserFilterIndex == 1) {
				trouserTypeText
						.setText(R.string.clothes_filter_spring_short);
			}
			if (trouserFilterIndex == 2) {
				trouserTypeText
						.setText(R.string.clothes_filter_summer_short);
			}
			if (trouserFilterIndex == 3) {
				trouserTypeText
						.setText(R.string.clothes_filter_autumn_short);
			}
			if (trouserFilterIndex == 4) {
				trouserTypeText
						.setText(R.string.clothes_filter_winter_short);
			}
			
			if (trouserFilterIndex == 5) {
				trouserTypeText
						.setText(R.string.clothes_filter_short1);
			}
			if (trouserFilterIndex == 6) {
				trouserTypeText
						.setText(R.string.clothes_filter_short2);
			}
			if (trouserFilterIndex == 7) {
				trouserTypeText
						.setText(R.string.clothes_filter_short3);
			}
			if (trouserFilterIndex == 8) {
				trouserTypeText
						.setText(R.string.clothes_filter_short4);
			}
			if (trouserFilterIndex == 9) {
				trouserTypeText
						.setText(R.string.clothes_filter_short5);
			}
			if (trouserFilterIndex == 10) {
				trouserTypeText
						.setText(R.string.clothes_filter_short6);
			}
			if (trouserFilterIndex == 11) {
				trouserTypeText
						.setText(R.string.clothes_filter_short7);
			}
			if (trouserFilterIndex == 12) {
				trouserTypeText
						.setText(R.string.clothes_filter_short8);
			}
			if (trouserFilterIndex == 13) {
				trouserTypeText
						.setText(R.string.clothes_filter_short9);
			}
			if (trouserFilterIndex == 14) {
				trouserTypeText
						.setText(R.string.clothes_filter_short10);
			}
		} else if (currentTab== 2) {
			if (skirtFilterIndex == 0) {
				skirtTypeText
						.setText(R.string.new_clothes_filter_all);
			}
			if (skirtFilterIndex == 1) {
				skirtTypeText
						.setText(R.string.clothes_filter_spring_short);
			}
			if (skirtFilterIndex == 2) {
				skirtTypeText
						.setText(R.string.clothes_filter_summer_short);
			}
			if (skirtFilterIndex == 3) {
				skirtTypeText
						.setText(R.string.clothes_filter_autumn_short);
			}
			if (skirtFilterIndex == 4) {
				skirtTypeText
						.setText(R.string.clothes_filter_winter_short);
			}
			
			if (skirtFilterIndex == 5) {
				skirtTypeText
						.setText(R.string.clothes_filter_short1);
			}
			if (skirtFilterIndex == 6) {
				skirtTypeText
						.setText(R.string.clothes_filter_short2);
			}
			if (skirtFilterIndex == 7) {
				skirtTypeText
						.setText(R.string.clothes_filter_short3);
			}
			if (skirtFilterIndex == 8) {
				skirtTypeText
						.setText(R.string.clothes_filter_short4);
			}
			if (skirtFilterIndex == 9) {
				skirtTypeText
						.setText(R.string.clothes_filter_short5);
			}
			if (skirtFilterIndex == 10) {
				skirtTypeText
						.setText(R.string.clothes_filter_short6);
			}
			if (skirtFilterIndex == 11) {
				skirtTypeText
						.setText(R.string.clothes_filter_short7);
			}
			if (skirtFilterIndex == 12) {
				skirtTypeText
						.setText(R.string.clothes_filter_short8);
			}
			if (skirtFilterIndex == 13) {
				skirtTypeText
						.setText(R.string.clothes_filter_short9);
			}
			if (skirtFilterIndex == 14) {
				skirtTypeText
						.setText(R.string.clothes_filter_short10);
			}
		} else if (currentTab== 3) {
			if (otherFilterIndex == 0) {
				otherTypeText.setText(R.string.new_clothes_filter_all);
			}
			if (otherFilterIndex == 1) {
				otherTypeText
						.setText(R.string.clothes_filter_spring_short);
			}
			if (otherFilterIndex == 2) {
				otherTypeText
						.setText(R.string.clothes_filter_summer_short);
			}
			if (otherFilterIndex == 3) {
				otherTypeText
						.setText(R.string.clothes_filter_autumn_short);
			}
			if (otherFilterIndex == 4) {
				otherTypeText
						.setText(R.string.clothes_filter_winter_short);
			}
			
			if (otherFilterIndex == 5) {
				otherTypeText
						.setText(R.string.clothes_filter_short1);
			}
			if (otherFilterIndex == 6) {
				otherTypeText
						.setText(R.string.clothes_filter_short2);
			}
			if (otherFilterIndex == 7) {
				otherTypeText
						.setText(R.string.clothes_filter_short3);
			}
			if (otherFilterIndex == 8) {
				otherTypeText
						.setText(R.string.clothes_filter_short4);
			}
			if (otherFilterIndex == 9) {
				otherTypeText
						.setText(R.string.clothes_filter_short5);
			}
			if (otherFilterIndex == 10) {
				otherTypeText
						.setText(R.string.clothes_filter_short6);
			}
			if (otherFilterIndex == 11) {
				otherTypeText
						.setText(R.string.clothes_filter_short7);
			}
			if (otherFilterIndex == 12) {
				otherTypeText
						.setText(R.string.clothes_filter_short8);
			}
			if (otherFilterIndex == 13) {
				otherTypeText
						.setText(R.string.clothes_filter_short9);
			}
			if (otherFilterIndex == 14) {
				otherTypeText
						.setText(R.string.clothes_filter_short10);
			}
		}
	}
	
	/** A row read under the list's lock, which an appended page holds while it regroups the rows. */
	static ImageSet rowAt(ArrayList rows, int i) {
		// Only this single get is guarded; a size the caller read earlier may be stale by the time
		// it gets here.
		synchronized (rows) {
			return (ImageSet) rows.get(i);
		}
	}
	
	/**
	 * Passes null to setBitmap for each item holding a bitmap in rows pos-1 through pos+offset
	 * inclusive, clamped to the list. Example: pos 0, offset 4 and 10 rows give start 0 and end 5,
	 * so rows 0 to 4. This is the same window loadImagesInRange fills.
	 */
	final void recycleImagesInRange(ArrayList rows, int pos, int offset) {
		if (rows != null) {
			try {
				int startPos = pos - 1;
				if (startPos < 0) {
					startPos = 0;
				}

				// The size is read once without the lock, so if the list shrinks during the loop
				// rowAt throws IndexOutOfBoundsException, which the catch below absorbs by ending
				// the pass early.
				int rowCount = rows.size();
				int endPos = pos + offset + 1;
				if (endPos > rowCount) {
					endPos = rowCount;
				}
				for (int i = startPos; i < endPos; i++) {
					ImageSet row = rowAt(rows, i);
					ImageItem left = row.getFirst();
					if (left != null && left.getBitmap() != null) {
						row.getFirst().setBitmap(null);
					}
					ImageItem center = row.getSecond();
					if (center != null && center.getBitmap() != null) {
						row.getSecond().setBitmap(null);
					}
					ImageItem right = row.getThird();
					if (right != null && right.getBitmap() != null) {
						row.getThird().setBitmap(null);
					}
				}
			} catch (IndexOutOfBoundsException e) {
			}
		}
	}
	
	// 释放可见范围之外的图片
	final void recycleImagesOutsideRange(ArrayList rows, int pos, int offset) {
		// Clears bitmaps everywhere except the window used by recycleImagesInRange and
		// loadImagesInRange, pos-1 through pos+offset. Example: pos 5, offset 4 and 20 rows give
		// startPos 4 and endPos 10, so rows 0 to 3 and 10 to 19 are cleared while rows 4 to 9 keep
		// their images.
		if (rows != null) {
			try {
				int rowCount = rows.size();
				int startPos = pos - 1;
				int endPos = pos + offset + 1;
				// For pos 0 or 1, startPos is at most 0 and there is nothing before the window to
				// clear.
				if (startPos > 0) {
					for (int i = 0; i < startPos && keepLoading; i++) {
						ImageSet row = rowAt(rows, i);
						ImageItem left = row.getFirst();
						if (left != null && left.getBitmap() != null) {
							row.getFirst().setBitmap(null);
						}
						ImageItem center = row.getSecond();
						if (center != null && center.getBitmap() != null) {
							row.getSecond().setBitmap(null);
						}
						ImageItem right = row.getThird();
						if (right != null && right.getBitmap() != null) {
							row.getThird().setBitmap(null);
						}
					}
				}
				// endPos is not clamped in this method, so this test skips the tail loop when the
				// window reaches past the end of the list.
				if (rowCount > endPos) {
					for (int i = endPos; i < rowCount && keepLoading; i++) {
						ImageSet row = rowAt(rows, i);
						ImageItem left = row.getFirst();
						if (left != null && left.getBitmap() != null) {
							row.getFirst().setBitmap(null);
						}
						ImageItem center = row.getSecond();
						if (center != null && center.getBitmap() != null) {
							row.getSecond().setBitmap(null);
						}
						ImageItem right = row.getThird();
						if (right != null && right.getBitmap() != null) {
							row.getThird().setBitmap(null);
						}
					}
				}
			} catch (IndexOutOfBoundsException e) {
			}
		}
	}
	
	/**
	 * Fills the same clamped window as recycleImagesInRange, pos-1 through pos+offset, loading
	 * only items whose bitmap is still null, so rows already filled cost nothing on a repeat call.
	 * Each bitmap comes from BitmapUtils.loadBitmap.
	 */
	final void loadImagesInRange(final ArrayList rows,
			final int pos, final int offset) {
		if (rows != null) {
			try {
				int startPos = pos - 1;
				if (startPos < 0) {
					startPos = 0;
				}

				int rowCount = rows.size();
				int endPos = pos + offset + 1;
				if (endPos > rowCount) {
					endPos = rowCount;
				}
				for (int i = startPos; i < endPos; i++) {
					// keepLoading is tested before each of the three items and after the last, so
					// a stop request takes effect within one image load.
					if (keepLoading == false) {
						break;
					}

					ImageSet row = rowAt(rows, i);
					ImageItem left = row.getFirst();
					if (left != null && left.getBitmap() == null) {
						String leftUrl = left.getKey();
						// The item's key is appended to the shang folder under the external
						// storage root to form the file path.
						Bitmap loadedLeft = BitmapUtils.loadBitmap(Environment
								.getExternalStorageDirectory() + "/shang/" + leftUrl);
						left.setBitmap(loadedLeft);
					}
					if (keepLoading == false) {
						break;
					}

					ImageItem center = row.getSecond();
					if (center != null && center.getBitmap() == null) {
						String centerUrl = center.getKey();
						Bitmap loadedCenter = BitmapUtils
								.loadBitmap(Environment
										.getExternalStorageDirectory() + "/shang/" + centerUrl);
						center.setBitmap(loadedCenter);
					}

					if (keepLoading == false) {
						break;
					}

					ImageItem right = row.getThird();
					if (right != null && right.getBitmap() == null) {
						String rightUrl = right.getKey();
						Bitmap loadedRight = BitmapUtils
								.loadBitmap(Environment
										.getExternalStorageDirectory() + "/shang/" + rightUrl);
						right.setBitmap(loadedRight);
					}

					// A row finished after keepLoading turned false posts no refresh.
					if (keepLoading == false) {
						break;
					}
					// One ClothesRefreshAllTask is posted per finished row, so images show up row
					// by row instead of after the whole window.
					runOnUiThread(new ClothesRefreshAllTask(this));
				}
			} catch (IndexOutOfBoundsException e) {
			}
		}
	}
	
	/**
	 * Packs the flat list three per row into left, center and right, appending to rows without
	 * clearing it, so callers pass it empty. Seven items give three rows: 0-2, 3-5, and a last row
	 * holding only item 6 with center and right left null. An empty list adds no row.
	 */
	final void groupIntoRows(ArrayList rawClothes, ArrayList rows) {
		// Placeholder only: index 0 always takes the first branch and replaces it, and an empty
		// list never enters the loop.
		ImageSet row = new ImageSet();
		for (int i = 0; i < rawClothes.size(); i++) {
			if (i % 3 == 0) {
				row = new ImageSet();
				row.setFirst((ImageItem) rawClothes.get(i));
			} else if (i % 3 == 1) {
				row.setSecond((ImageItem) rawClothes.get(i));
			} else if (i % 3 == 2) {
				row.setThird((ImageItem) rawClothes.get(i));
				// A full row is added as soon as its third item arrives.
				rows.add(row);
			}

			// Add the last incomplete row
			if (i == rawClothes.size() - 1) {
				if (i % 3 != 2) {
					rows.add(row);
				}
			}
		}
	}
	
	/**
	 * Loads the first skirt slice "0,15", a start offset then a count in the same format load*Page
	 * builds, rebuilds the rows, makes a new adapter and posts SkirtRefreshTask; skirtDataLoaded
	 * is set only after that post call returns.
	 */
	final void loadSkirtClothes(String query) {
		this.skirtClothes = ClothesDao.getInstance(this).findQunzhi(
				"0,15", query);
		// Rows are built in a new list and swapped in when complete, so code still holding the old
		// skirtRows never sees a half-filled list.
		ArrayList rows = new ArrayList();
		groupIntoRows(skirtClothes, rows);
		this.skirtRows = rows;
		this.skirtAdapter = new ImageSetAdapter(this,
				skirtRows);
		this.runOnUiThread(new SkirtRefreshTask(this));
		this.skirtDataLoaded = true;
	}
	
	/**
	 * Same steps as loadSkirtClothes for tops, posting ShirtUiUpdateRunnable, but no loaded flag
	 * is set afterwards.
	 */
	void loadTopClothes(String query) {
		this.topClothes= ClothesDao.getInstance(this).findShangyi(
				"0,15", query);
		ArrayList rows = new ArrayList();
		groupIntoRows(topClothes, rows);
		this.topRows = rows;
		this.topAdapter = new ImageSetAdapter(this,
				topRows);
		this.runOnUiThread(new ShirtUiUpdateRunnable(this));
	}
	
	
	/**
	 * Same steps for the other tab, posting OtherRefreshTask and then setting otherDataLoaded.
	 */
	final void loadOtherClothes(String query) {
		this.otherClothes = ClothesDao.getInstance(this).findQita(
				"0,15", query);
		ArrayList rows = new ArrayList();
		groupIntoRows(otherClothes, rows);
		this.otherRows = rows;
		this.otherAdapter = new ImageSetAdapter(this,
				otherRows);
		this.runOnUiThread(new OtherRefreshTask(this));
		this.otherDataLoaded = true;
	}
	
	/**
	 * Same steps for trousers, posting TrouserRefreshTask and then setting trouserDataLoaded.
	 */
	final void loadTrouserClothes(String query) {
		this.trouserClothes= ClothesDao.getInstance(this).findKuzhi(
				"0,15", query);
		ArrayList rows = new ArrayList();
		groupIntoRows(trouserClothes, rows);
		this.trouserRows = rows;
		this.trouserAdapter = new ImageSetAdapter(this,
				trouserRows);
		this.runOnUiThread(new TrouserRefreshTask(this));
		this.trouserDataLoaded = true;
	}
	
	/**
	 * Fetches page n of trousers as the 15-item slice starting at n*15-15: page 1 asks for "0,15",
	 * page 3 for "30,15". A non-empty result goes with its start offset to TrouserAppendRunnable
	 * on the UI thread; a null or empty result posts HideTrouserLoadingRunnable instead.
	 */
	void loadTrouserPage(int page) {
		// 每页15条，计算起始位置
		int startIndex = page * 15 - 15;
		String pageString = startIndex + "," + 15;
		// Uses trouserQuery, the text last stored by refreshTrouserList, so a new page matches the
		// list already shown.
		ArrayList appendClothes = ClothesDao.getInstance(this)
				.findKuzhi(pageString, trouserQuery);

		// refresh the views
		if (appendClothes != null && appendClothes.size() > 0) {
			this.runOnUiThread(new TrouserAppendRunnable(this,
					appendClothes, startIndex));
		} else {
			this.runOnUiThread(new HideTrouserLoadingRunnable(this));
		}
	}
	
	/**
	 * Same paging as loadTrouserPage, against findQunzhi with skirtQuery; page 2 starts at offset
	 * 15, giving "15,15".
	 */
	void loadSkirtPage(int page) {
		// 每页15条，计算起始位置
		int startIndex = page * 15 - 15;
		String pageString = startIndex + "," + 15;
		ArrayList appendClothes = ClothesDao.getInstance(this)
				.findQunzhi(pageString, skirtQuery);

		// refresh the views
		if (appendClothes != null && appendClothes.size() > 0) {
			this.runOnUiThread(new SkirtAppendRunnable(this,
					appendClothes, startIndex));
		} else {
			this.runOnUiThread(new HideSkirtLoadingRunnable(this));
		}
	}
	
	/**
	 * Same paging for tops, against findShangyi with topQuery, posting ShirtAppendRunnable or
	 * HideShirtLoadingRunnable.
	 */
	void loadTopPage(int page) {
		// 每页15条，计算起始位置
		int startIndex = page * 15 - 15;
		String pageString = startIndex + "," + 15;
		ArrayList appendClothes = ClothesDao.getInstance(this)
				.findShangyi(pageString, topQuery);
		// refresh the views
		if (appendClothes != null && appendClothes.size() > 0) {
			this.runOnUiThread(new ShirtAppendRunnable(this,
					appendClothes, startIndex));
		} else {
			this.runOnUiThread(new HideShirtLoadingRunnable(this));
		}
	}
	
	/**
	 * Same paging for the other tab, against findQita with otherQuery.
	 */
	void loadOtherPage(int page) {
		// 每页15条，计算起始位置
		int startIndex = page * 15 - 15;
		String pageString = startIndex + "," + 15;
		ArrayList appendClothes = ClothesDao.getInstance(this)
				.findQita(pageString, otherQuery) ;

		// refresh the views
		if (appendClothes != null && appendClothes.size() > 0) {
			this.runOnUiThread(new OtherAppendRunnable(this,
					appendClothes, startIndex));
		} else {
			this.runOnUiThread(new HideOtherLoadingRunnable(this));
		}
	}

	
	/**
	 * 刷新上衣列表
	 * @param query
	 */
	public void refreshTopList(String query) {
		// Page, loading flag and query are all set before the thread starts, so the thread and any
		// later loadTopPage call see the new query from page 1.
		topPage = 1;
		topLoading=false;
		this.topQuery = query;
		new LoadExtraThread(this).start();
	}
	
	/**
	 * 刷新裤子列表
	 * @param query
	 */
	public void refreshTrouserList(String query) {
		// Same order as refreshTopList, then LoadTrouserThread runs with the new trouser query.
		trouserPage = 1;
		trouserLoading=false;
		this.trouserQuery = query;
		new LoadTrouserThread(this).start();
	}
	
	/**
	 * 刷新裙子列表
	 * @param query
	 */
	public void refreshSkirtList(String query) {
		// Same order as refreshTopList, then LoadSkirtThread runs with the new skirt query.
		skirtPage = 1;
		skirtLoading=false;
		this.skirtQuery = query;
		new LoadSkirtThread(this).start();
	}
	
	
	/**
	 * 刷新其他列表
	 * @param query
	 */
	public void refreshOtherList(String query) {
		// Same order as refreshTopList, then LoadOtherThread runs with the new query.
		otherPage = 1;
		otherLoading=false;
		this.otherQuery = query;
		new LoadOtherThread(this).start();
	}
	
	/**
	 * The top tab's pending one-shot timeout task and the Timer that runs it.
	 */
	TimerTaskThree topTimeoutTask;
	Timer topTimeoutTimer;
	
	/**
	 * Schedules TimerTaskThree to run once after 10000 ms, but only while topTimeoutTask is null.
	 * A TimerTask can be scheduled only once, so another timeout needs that field set back to null
	 * first. Each call that schedules makes a new Timer with its own background thread.
	 */
	final void startTopTimeout() {
		if(this.topTimeoutTask==null) {
			this.topTimeoutTask=new TimerTaskThree(this);
			this.topTimeoutTimer=new Timer();
			this.topTimeoutTimer.schedule(topTimeoutTask, 10000);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// A reload requested elsewhere refreshes only the tab in currentTab, with that tab's
		// stored query, and moves the pager back to it.
		if (reloadPending == true) {
			reloadPending = false;
			if (currentTab == 0) {
				refreshTopList(topQuery);
				pager.setCurrentItem(0);
			} else if (currentTab == 1) {
				refreshTrouserList(trouserQuery);
				pager.setCurrentItem(1);
			} else if (currentTab == 2) {
				refreshSkirtList(skirtQuery);
				pager.setCurrentItem(2);
			} else if (currentTab == 3) {
				refreshOtherList(otherQuery);
				pager.setCurrentItem(3);
			}
		}

		// The flag is cleared before the preference is re-read, so one request changes the
		// background once, using the same mapping as onCreate.
		if (backgroundChanged == true) {
			backgroundChanged = false;
			SharedPreferences sp=getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE);
			String BackgroundNum=sp.getString("BACKGROUND_NUM", "1");
			if ("1".equals(BackgroundNum)) {
				backgroundView.setBackgroundColor(Color.WHITE);
			}else if("2".equals(BackgroundNum)) {
				backgroundView.setBackgroundResource(R.drawable.bg2);
			}else if("3".equals(BackgroundNum)) {
				backgroundView.setBackgroundResource(R.drawable.bg3);
			}else if("4".equals(BackgroundNum)) {
				backgroundView.setBackgroundResource(R.drawable.bg4);
			}else if("5".equals(BackgroundNum)) {
				backgroundView.setBackgroundResource(R.drawable.bg5);
			}else if("6".equals(BackgroundNum)) {
				backgroundView.setBackgroundResource(R.drawable.bg6);
			}
		}
	}
	
	TimerTaskFour trouserTimeoutTask;
	Timer trouserTimeoutTimer;
	
	/**
	 * Same one-shot pattern as startTopTimeout for the trouser tab, using TimerTaskFour.
	 */
	final void startTrouserTimeout() {
		if(this.trouserTimeoutTask==null) {
			this.trouserTimeoutTask=new TimerTaskFour(this);
			this.trouserTimeoutTimer=new Timer();
			this.trouserTimeoutTimer.schedule(trouserTimeoutTask, 10000);
		}
	}
	
	TimerTaskTwo skirtTimeoutTask;
	Timer skirtTimeoutTimer;
	
	/**
	 * Same one-shot pattern for the skirt tab, using TimerTaskTwo.
	 */
	final void startSkirtTimeout() {
		if(this.skirtTimeoutTask==null) {
			this.skirtTimeoutTask=new TimerTaskTwo(this);
			this.skirtTimeoutTimer=new Timer();
			this.skirtTimeoutTimer.schedule(skirtTimeoutTask, 10000);
		}
	}
	
	TimerTaskOne otherTimeoutTask;
	Timer otherTimeoutTimer;
	
	/**
	 * Same one-shot pattern for the other tab, using TimerTaskOne.
	 */
	final void startOtherTimeout() {
		if(this.otherTimeoutTask==null) {
			this.otherTimeoutTask=new TimerTaskOne(this);
			this.otherTimeoutTimer=new Timer();
			this.otherTimeoutTimer.schedule(otherTimeoutTask, 10000);
		}
	}
}
