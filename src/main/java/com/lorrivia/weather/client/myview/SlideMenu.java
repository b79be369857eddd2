/*
 * Slides the host activity's content view sideways and lays an inflated right-hand panel over it,
 * wiring the panel's buttons and showing filter images chosen from ClothesActivity's static tab
 * and filter indices. setup must run first: it stores the activity, sets the static slide width to
 * 250 dp in pixels and builds the animations. openRightMenu clears isClosed and calls showMenu,
 * which shifts the content through its FrameLayout margins, wraps it in a FrameLayout when needed
 * and adds the panel beside it. closeMenu zeroes the margins and removes the panel, and the save
 * and restore hooks carry the shown flag, mode and status bar height.
 */
package com.lorrivia.weather.client.myview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lorrivia.weather.client.ClothesActivity;
import com.lorrivia.weather.client.R;

import java.lang.reflect.Method;

@SuppressLint("NewApi")
public class SlideMenu extends RelativeLayout {
	private Activity activity;
	/**
	 * 内容区域view，非菜单view
	 */
	private ViewGroup contentContainer;
	/**
	 * contentContainer父View
	 */
	private FrameLayout contentWrapper;
	/**
	 * 菜单view
	 */
	private View rightMenuView;

	/**
	 * False once openRightMenu runs, which selects the right-menu path in showMenu and closeMenu.
	 * Only a state restore sets it again, to the saved value.
	 */
	private boolean isClosed = true;
	/**
	 * Set true at the end of showMenu and false at the end of closeMenu; saved as "menuWasShown",
	 * and a restored true reopens the menu without animation.
	 */
	private boolean menuShown = false;
	/**
	 * Becomes true after the first showMenu completes, so the manufacturer-specific setX shift in
	 * showMenu applies only from the second opening onward in the same instance.
	 */
	private boolean offsetApplied = false;
	/**
	 * -1 means not yet measured; getStatusbarHeight fills it once from the window's visible frame,
	 * and it becomes the panel's top margin so the panel starts below that inset.
	 */
	private int statusBarHeight = -1;
	boolean pendingReset = false;

	/**
	 * Static, so every SlideMenu shares it and the latest setup call wins; 250 dp at a density of
	 * 2.0 gives 500 px, truncated to an int.
	 */
	private static int slideWidth;

	/**
	 * Built in setup from slideWidth; all six use setFillAfter(true) so the view holds its end
	 * position once the translation finishes, and the three slow ones last 3 * duration / 2, e.g.
	 * 300 ms becomes 450 ms.
	 */
	private TranslateAnimation slideInFromLeft;
	private TranslateAnimation slideOutLeft;
	private TranslateAnimation slideInFromRightSlow;
	private TranslateAnimation slideInFromRight;
	private TranslateAnimation slideOutRight;
	private TranslateAnimation slideInFromLeftSlow;
	
	/**
	 * Looked up from the activity in showMenu's panel branch; updateImageVisibility dereferences
	 * all five, so it may only run after that lookup.
	 */
	ImageView allImage;
	ImageView springImage;
	ImageView summerImage;
	ImageView autumnImage;
	ImageView winterImage;

	private Typeface font;

	private Drawable headerImage;

	public SlideMenu(Context context) {
		super(context);

	}

	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Recursively walks the group depth first, setting the enabled state of every focusable
	 * descendant and descending into each nested ViewGroup; closeMenu calls it with true on the
	 * content container.
	 */
	private void setChildrenEnabled(final ViewGroup group,
			final boolean enabled) {
		for (int i = 0, count = group.getChildCount(); i < count; ++i) {
			final View view = group.getChildAt(i);
			if (view.isFocusable())
				view.setEnabled(enabled);
			if (view instanceof ViewGroup) {
				setChildrenEnabled((ViewGroup) view, enabled);
			} else if (view instanceof ListView) {
				if (view.isFocusable())
					view.setEnabled(enabled);
				ListView lv = (ListView) view;
				for (int i2 = 0, count2 = lv.getChildCount(); i2 < count2; ++i2) {
					if (view.isFocusable())
						lv.getChildAt(i2).setEnabled(false);
				}
			}
		}
	}

	/**
	 * Shifts the content and, in right-menu mode, adds the panel; animate is false only on state
	 * restore. The steps run in a fixed order: measure the inset, find the content, set its
	 * margins, find or create the FrameLayout wrapper, then add the panel and only then look up
	 * its views through the activity.
	 */
	private void showMenu(boolean animate) {
		FrameLayout.LayoutParams frameParams;
		// Reflectively calls getSupportActionBar on the activity. If the method exists and returns
		// non-null, the inset is measured only on API 11 and above; if it is missing, returns null
		// (toString then throws) or fails in any way, the catch measures it anyway.
		try {

			Class<?> clazz;
			Method method;
			clazz = activity.getClass();
			method = clazz.getMethod("getSupportActionBar");
			method.invoke(activity).toString();

			if (Build.VERSION.SDK_INT >= 11) {
				getStatusbarHeight();
			}
		} catch (Exception e) {
			getStatusbarHeight();
		}

		// Prefers the LinearLayout parent of android.R.id.content as the view to move; when that
		// parent is another type, the cast throws and the content FrameLayout itself is used.
		try {
			contentContainer = (LinearLayout) activity.findViewById(
					android.R.id.content).getParent();

		} catch (java.lang.ClassCastException cce2) {
			contentContainer = (FrameLayout) activity
					.findViewById(android.R.id.content);
		}
		// Closed mode pushes the content right by slideWidth, while right-menu mode pulls it left:
		// with slideWidth 500, margins (-500, 0, 500, 0) keep the width but move the content 500
		// px left.
		if (true == isClosed) {
			
			frameParams = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					Gravity.LEFT);
			frameParams.setMargins(slideWidth, 0, -slideWidth, 0);
			contentContainer.setLayoutParams(frameParams);

		} else {
			frameParams = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					Gravity.LEFT);
			frameParams.setMargins(-slideWidth, 0, slideWidth, 0);
			contentContainer.setLayoutParams(frameParams);
		}

		// Both animations start at an offset that cancels the new margin, so the content starts
		// where it was and eases to its new place: laid out at -500, slideInFromRight begins at
		// +500, i.e. on screen at 0, and ends at -500.
		if (animate)
			if (isClosed) {
				contentContainer.startAnimation(slideInFromLeft);
			} else {
				contentContainer.startAnimation(slideInFromRight);
			}

		// On API 11+ devices whose Build.MANUFACTURER contains the quoted text, and only once
		// offsetApplied is set, the content's X is also set to slideWidth; closeMenu resets it to
		// 0.
		if (Build.VERSION.SDK_INT >= 11
				&& Build.MANUFACTURER.contains("Sony") && offsetApplied) {
			contentContainer.setX(slideWidth);
		}

		// The panel must sit over the content inside a FrameLayout. If the content's parent is a
		// LinearLayout, a new FrameLayout takes index 0 and the content moves into it; removeView
		// must come before addView, since a view that still has a parent cannot be added
		// elsewhere.
		try {
			contentWrapper = (FrameLayout) contentContainer.getParent();
		} catch (java.lang.ClassCastException cce) {
			LinearLayout ll = (LinearLayout) contentContainer.getParent();
			contentWrapper = new FrameLayout(activity);
			ll.addView(contentWrapper, 0);
			ll.removeView(contentContainer);
			contentWrapper.addView(contentContainer);
		}

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (isClosed) {

			frameParams = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					Gravity.LEFT);
			frameParams.setMargins(0, statusBarHeight, 0, 0);

		} else {
			// A fresh panel is inflated on every right-menu showMenu and replaces the reference;
			// with a null root the XML root's layout params are dropped, so full-size params with
			// the status-bar top margin are set here before the panel is added to the wrapper.
			rightMenuView = inflater.inflate(R.layout.rightshang, null);
			frameParams = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					Gravity.LEFT);
			frameParams.setMargins(0, statusBarHeight, 0, 0);
			rightMenuView.setLayoutParams(frameParams);

			contentWrapper.addView(rightMenuView);
		}
		
		if (!isClosed) {

			// These lookups go through the activity, so they find views only because the panel was
			// added to the window's hierarchy just above; each listener holds this menu.
			activity.findViewById(R.id.rightbutton).setOnClickListener(
					new MenuHideClickListener(this));
			
			activity.findViewById(R.id.cancelbutton).setOnClickListener(
					new MenuHideFlaggedClickListener(this));
			

			allImage = (ImageView)activity.findViewById(R.id.all_imv);
			springImage = (ImageView)activity.findViewById(R.id.spring_imv);
			summerImage = (ImageView)activity.findViewById(R.id.summer_imv);
			autumnImage = (ImageView)activity.findViewById(R.id.aulturn_imv);
			winterImage = (ImageView)activity.findViewById(R.id.winter_imv);
			
			activity.findViewById(R.id.head_menu_all).setOnClickListener(
					new AllSeasonsShowClickListener(this));
			activity.findViewById(R.id.head_menu_add).setOnClickListener(
					new SeasonOneToggleListener(this));
			activity.findViewById(R.id.head_menu_share).setOnClickListener(
					new SeasonTwoToggleListener(this));
			activity.findViewById(R.id.head_menu_delect).setOnClickListener(
					new SeasonThreeToggleListener(this));
			activity.findViewById(R.id.head_menu_cancel).setOnClickListener(
					new SeasonFourToggleListener(this));
			this.updateImageVisibility();
			
			// The panel reuses the content's slideInFromRight object, sliding from slideWidth to
			// its laid-out position over duration ms.
			if (animate)
				rightMenuView.startAnimation(slideInFromRight);
		}
		// Both flags are set even when animation is skipped, so a restore-time showMenu also
		// counts as shown.
		menuShown = true;
		offsetApplied = true;
	}
	
	/**
	 * 更新部分图像
	 */
	private void updateImageVisibility(){
		
		// Hides all five images first, so only the matches below end up visible. currentTab 0 to 3
		// selects which ClothesActivity filter index is read; index 0 shows allImage, 1 to 4 one
		// image each, 5 to 10 a pair and 11 to 14 three. Any other tab or index leaves every image
		// hidden; e.g. tab 0 with topFilterIndex 9 shows summerImage and winterImage.
		allImage.setVisibility(View.GONE);
		springImage.setVisibility(View.GONE);
		summerImage.setVisibility(View.GONE);
		autumnImage.setVisibility(View.GONE);
		winterImage.setVisibility(View.GONE);
		if(ClothesActivity.currentTab == 0){//当前页面在上衣
			if(ClothesActivity.topFilterIndex == 0){
				allImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.topFilterIndex == 1){
				springImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.topFilterIndex == 2){
				summerImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.topFilterIndex == 3){
				autumnImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.topFilterIndex == 4){
				winterImage.setVisibility(View.VISIBLE);
			}
			// Indices 5 to 10 cover all six pairs of the four single images in order: springImage
			// with summerImage, autumnImage, winterImage, then summerImage with autumnImage,
			// winterImage, then autumnImage with winterImage.
			if(ClothesActivity.topFilterIndex == 5){
				springImage.setVisibility(View.VISIBLE);
				summerImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.topFilterIndex == 6){
				springImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.topFilterIndex == 7){
				springImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.topFilterIndex == 8){
				summerImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.topFilterIndex == 9){
				summerImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.topFilterIndex == 10){
				autumnImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			// Indices 11 to 14 are the four triples, each omitting one image: winterImage,
			// autumnImage, summerImage, then springImage.
			if(ClothesActivity.topFilterIndex == 11){
				springImage.setVisibility(View.VISIBLE);
				summerImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.topFilterIndex == 12){
				springImage.setVisibility(View.VISIBLE);
				summerImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.topFilterIndex == 13){
				springImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.topFilterIndex == 14){
				summerImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
		}else if(ClothesActivity.currentTab == 1){//当前页面在裤子
			if(ClothesActivity.trouserFilterIndex == 0){
				allImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.trouserFilterIndex == 1){
				springImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.trouserFilterIndex == 2){
				summerImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.trouserFilterIndex == 3){
				autumnImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.trouserFilterIndex == 4){
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.trouserFilterIndex == 5){
				springImage.setVisibility(View.VISIBLE);
				summerImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.trouserFilterIndex == 6){
				springImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.trouserFilterIndex == 7){
				springImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.trouserFilterIndex == 8){
				summerImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.trouserFilterIndex == 9){
				summerImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.trouserFilterIndex == 10){
				autumnImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.trouserFilterIndex == 11){
				springImage.setVisibility(View.VISIBLE);
				summerImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.trouserFilterIndex == 12){
				springImage.setVisibility(View.VISIBLE);
				summerImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.trouserFilterIndex == 13){
				springImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.trouserFilterIndex == 14){
				summerImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
		}else if(ClothesActivity.currentTab == 2){//当前页面在裙子
			if(ClothesActivity.skirtFilterIndex == 0){
				allImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.skirtFilterIndex == 1){
				springImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.skirtFilterIndex == 2){
				summerImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.skirtFilterIndex == 3){
				autumnImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.skirtFilterIndex == 4){
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.skirtFilterIndex == 5){
				springImage.setVisibility(View.VISIBLE);
				summerImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.skirtFilterIndex == 6){
				springImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.skirtFilterIndex == 7){
				springImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.skirtFilterIndex == 8){
				summerImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.skirtFilterIndex == 9){
				summerImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.skirtFilterIndex == 10){
				autumnImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.skirtFilterIndex == 11){
				springImage.setVisibility(View.VISIBLE);
				summerImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.skirtFilterIndex == 12){
				springImage.setVisibility(View.VISIBLE);
				summerImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.skirtFilterIndex == 13){
				springImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.skirtFilterIndex == 14){
				summerImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
		}else if(ClothesActivity.currentTab == 3){//当前页面在其他类别
			if(ClothesActivity.otherFilterIndex == 0){
				allImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.otherFilterIndex == 1){
				springImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.otherFilterIndex == 2){
				summerImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.otherFilterIndex == 3){
				autumnImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.otherFilterIndex == 4){
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.otherFilterIndex == 5){
				springImage.setVisibility(View.VISIBLE);
				summerImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.otherFilterIndex == 6){
				springImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.otherFilterIndex == 7){
				springImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.otherFilterIndex == 8){
				summerImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.otherFilterIndex == 9){
				summerImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.otherFilterIndex == 10){
				autumnImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.otherFilterIndex == 11){
				springImage.setVisibility(View.VISIBLE);
				summerImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.otherFilterIndex == 12){
				springImage.setVisibility(View.VISIBLE);
				summerImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.otherFilterIndex == 13){
				springImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
			if(ClothesActivity.otherFilterIndex == 14){
				summerImage.setVisibility(View.VISIBLE);
				autumnImage.setVisibility(View.VISIBLE);
				winterImage.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	

	/**
	 * Measures only while the cached value is -1: the top of the decor view's visible display
	 * frame becomes the inset, and later calls keep it until a restore overwrites it.
	 */
	private void getStatusbarHeight() {
		if (statusBarHeight == -1) {
			Rect rect = new Rect();
			Window window = activity.getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(rect);
			statusBarHeight = rect.top;
		}
	}

	/**
	 * Clearing isClosed before showMenu selects the panel path; later closeMenu calls then take
	 * the panel branch as well.
	 */
	public void openRightMenu() {
		isClosed = false;
		showMenu(true);
	}

	/**
	 * Must run before openRightMenu or a state restore that reopens the menu, since showMenu uses
	 * the activity and the animations. The width is fixed at 250 dp; at density 1.5 that is 375
	 * px.
	 */
	public void setup(ClothesActivity activity, int duration) {

		this.activity = activity;

		pendingReset = false;

		slideWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, activity.getResources()
				.getDisplayMetrics());

		slideInFromLeft = new TranslateAnimation(-slideWidth, 0, 0, 0);
		slideInFromLeft.setDuration(duration);
		slideInFromLeft.setFillAfter(true);

		slideOutLeft = new TranslateAnimation(0, -slideWidth, 0, 0);
		slideOutLeft.setDuration(3 * duration / 2);
		slideOutLeft.setFillAfter(true);

		slideInFromRightSlow = new TranslateAnimation(slideWidth, 0, 0, 0);
		slideInFromRightSlow.setDuration(3 * duration / 2);
		slideInFromRightSlow.setFillAfter(true);

		slideInFromRight = new TranslateAnimation(slideWidth, 0, 0, 0);
		slideInFromRight.setDuration(duration);
		slideInFromRight.setFillAfter(true);

		slideOutRight = new TranslateAnimation(0, slideWidth, 0, 0);
		slideOutRight.setDuration(3 * duration / 2);
		slideOutRight.setFillAfter(true);

		slideInFromLeftSlow = new TranslateAnimation(-slideWidth, 0, 0, 0);
		slideInFromLeftSlow.setDuration(3 * duration / 2);
		slideInFromLeftSlow.setFillAfter(true);

		// 动画监听回调
		slideInFromLeftSlow
				.setAnimationListener(new SeasonFilterAnimListener(this, activity));
	}

	/**
	 * Precondition: showMenu has run, because contentContainer and the panel come from it. In
	 * right-menu mode the panel's slide-out starts and the panel is removed at once, while the
	 * content slides back from -slideWidth with the listener set in setup; the content's existing
	 * FrameLayout params are then reused with zero margins.
	 */
	public void closeMenu() {
		if (isClosed) {

			contentContainer.startAnimation(slideInFromRightSlow);

		} else {
			rightMenuView.startAnimation(slideOutRight);
			contentWrapper.removeView(rightMenuView);
			contentContainer.startAnimation(slideInFromLeftSlow);
		}

		FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) contentContainer
				.getLayoutParams();
		flp.setMargins(0, 0, 0, 0);
		contentContainer.setLayoutParams(flp);
		setChildrenEnabled(contentContainer, true);
		// Undoes the manufacturer-specific setX from showMenu; here it runs regardless of
		// offsetApplied.
		if (Build.VERSION.SDK_INT >= 11
				&& Build.MANUFACTURER.contains("Sony")) {
			contentContainer.setX(0);
		}
		menuShown = false;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable savedState) {

		// The key names must match onSaveInstanceState. The height and the menu mode are restored
		// first so showMenu does not re-measure the height, and the same menu reopens without
		// animation. If a NullPointerException occurs, for example before setup has run, the rest
		// of the restore, including super, is skipped.
		try {
			if (savedState instanceof Bundle) {
				Bundle bundle = (Bundle) savedState;

				statusBarHeight = bundle.getInt("statusBarHeight");
				isClosed = bundle.getBoolean("isClosed", true);
				if (bundle.getBoolean("menuWasShown"))
					showMenu(false);
				// The RelativeLayout's own state travels inside the bundle; it is unwrapped
				// because View.onRestoreInstanceState rejects a state that is not an AbsSavedState
				// with IllegalArgumentException.
				savedState = bundle.getParcelable("superState");
			}

			super.onRestoreInstanceState(savedState);
		} catch (java.lang.NullPointerException npe) {
			// ignored
		}

	}

	/**
	 * Wraps the superclass state in a Bundle and adds the shown flag, the mode and the cached
	 * inset, which is still -1 if it was never measured.
	 */
	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("superState", super.onSaveInstanceState());
		bundle.putBoolean("menuWasShown", menuShown);
		bundle.putBoolean("isClosed", isClosed);

		bundle.putInt("statusBarHeight", statusBarHeight);

		return bundle;
	}

	public void setFont(Typeface font) {
		this.font = font;
	}

	public void setHeaderImage(Drawable img) {
		this.headerImage = img;
	}
}
