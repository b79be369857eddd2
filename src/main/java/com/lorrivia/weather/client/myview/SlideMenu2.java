/*
 * Slides a CommonImageShowActivity's content aside and lays an inflated comment panel over it,
 * binding a CommentAdapter to its list and loading comments for the current fileName through
 * CommunityApi. setup stores the activity, converts the caller's dip width into the static slide
 * width and builds the animations; setFileNameStr should precede openMenu so the load names a
 * file. openMenu clears isClosed and calls showMenu, closeMenu removes the panel and zeroes the
 * content's margins, and posting or deleting goes through CommunityApi with callbacks that receive
 * this menu.
 */
package com.lorrivia.weather.client.myview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lorrivia.weather.client.R;
import com.lorrivia.weather.client.api.CommunityApi;
import com.lorrivia.weather.client.picmod.CommonImageShowActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class SlideMenu2 extends RelativeLayout {
	CommentAdapter adapter;
	Activity activity;
	private ViewGroup contentContainer;
	private FrameLayout contentWrapper;
	private ListView commentList;
	private View commentListView;
	private boolean isClosed = true;
	/**
	 * Public; true between showMenu and closeMenu, and saved as "menuWasShown".
	 */
	public boolean menuShown = false;
	private boolean offsetApplied = false;
	private int statusBarHeight = -1;

	/**
	 * Static and separate from SlideMenu's width, so every SlideMenu2 shares the value set by the
	 * latest setup.
	 */
	private static int slideWidth;

	private TranslateAnimation slideInFromLeft;
	private TranslateAnimation slideOutLeft;
	private TranslateAnimation slideInFromRightSlow;
	private TranslateAnimation slideInFromRight;
	private TranslateAnimation slideOutRight;
	private TranslateAnimation slideInFromLeftSlow;

	private Typeface font;
	boolean pendingReset = false;
	ArrayList comments = new ArrayList();

	/**
	 * Comment text field, looked up again in the panel each time it opens.
	 */
	EditText commentInput;
	String fileName;
	AlertDialog deleteDialog;

	private Drawable headerImage;

	public SlideMenu2(Context context) {
		super(context);
	}

	public SlideMenu2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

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
	 * The dialog is built once and reused. Its content is replaced after show() because
	 * AlertDialog installs its own layout when first shown; both buttons are rebound on each call
	 * so the confirm listener carries the latest postId.
	 */
	final void showDeleteDialog(String postId) {
		if (deleteDialog == null) {
			deleteDialog = new AlertDialog.Builder(activity).create();
			deleteDialog.setCanceledOnTouchOutside(false);
		}
		deleteDialog.show();
		Window window = deleteDialog.getWindow();
		window.setContentView(R.layout.select_delect);
		window.findViewById(R.id.share_submit).setOnClickListener(
				new CityItemClickListener(this, postId));
		window.findViewById(R.id.share_cancel).setOnClickListener(
				new DismissClickListener(this));
	}
	
	/**
	 * Sends the comment through CommunityApi's addComment; the outcome is handled by
	 * CommentLoadCallback, which holds this menu.
	 */
	final void postComment(String fileName, String text,String device)
	  {
	    CommunityApi.getInstance().addComment(this.activity, fileName, text, device,
	      new CommentLoadCallback(this));
	  }

	/**
	 * Same inset measuring, margin shifting and wrapper steps as SlideMenu.showMenu; in open mode
	 * the panel is inflated, given full-size params with the status-bar top margin, and added
	 * before its views are looked up through the activity.
	 */
	private void showMenu(boolean animate) {
		FrameLayout.LayoutParams frameParams;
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

		try {
			contentContainer = (LinearLayout) activity.findViewById(
					android.R.id.content).getParent();

		} catch (java.lang.ClassCastException cce2) {
			contentContainer = (FrameLayout) activity
					.findViewById(android.R.id.content);
		}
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

		if (animate)
			if (isClosed) {
				contentContainer.startAnimation(slideInFromLeft);
			} else {
				contentContainer.startAnimation(slideInFromRight);
			}

		if (Build.VERSION.SDK_INT >= 11
				&& Build.MANUFACTURER.contains("Sony") && offsetApplied) {
			contentContainer.setX(slideWidth);
		}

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
		// A new panel is inflated on every opening; closeMenu removes the current one.
		if (!isClosed) {
			commentListView = inflater.inflate(R.layout.comment_list, null);
			frameParams = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					Gravity.LEFT);
			frameParams.setMargins(0, statusBarHeight, 0, 0);
			commentListView.setLayoutParams(frameParams);

			contentWrapper.addView(commentListView);
		}
		if (!isClosed) {
			// A fresh adapter is bound on each opening, then getCommentsAction requests the list
			// for the current fileName; the button listeners hold this menu.
			adapter = new CommentAdapter(this, activity);
			commentList = (ListView) activity.findViewById(R.id.gv_lists);
			commentList.setAdapter(adapter);

			getCommentsAction();

			commentInput = (EditText) activity.findViewById(R.id.comment_et);
			activity.findViewById(R.id.button1).setOnClickListener(
					new MenuHideClickListener2(this));
			activity.findViewById(R.id.button2).setOnClickListener(
					new SearchClickListener(this));
			if (animate)
				commentListView.startAnimation(slideInFromRight);
		}
		menuShown = true;
		offsetApplied = true;
	}

	/**
	 * Asks CommunityApi to delete the comment by postId; CommentsListener handles the reply.
	 */
	final void deleteComment(String postId) {
		CommunityApi.getInstance().removeComment(this.activity, postId,
				new CommentsListener(this));
	}

	/**
	 * Loads comments for fileName into ListLoadCallback, using whatever was last passed to
	 * setFileNameStr.
	 */
	final void getCommentsAction() {
		CommunityApi.getInstance().getCommentList(this.activity, this.fileName,
				new ListLoadCallback(this));
	}

	/**
	 * Caches the top of the visible display frame once, while the value is still -1.
	 */
	private void getStatusbarHeight() {
		if (statusBarHeight == -1) {
			Rect rect = new Rect();
			Window window = activity.getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(rect);
			statusBarHeight = rect.top;
		}
	}

	public void openMenu() {
		isClosed = false;
		showMenu(true);
	}

	/**
	 * slideWidth_dip is converted with the display density: 280 dip at density 2.0 gives 560 px.
	 * The slow animations last 3 * duration / 2, e.g. 400 ms becomes 600 ms, and the content's
	 * slow slide back from the left carries ResetFlagAnimListener.
	 */
	public void setup(CommonImageShowActivity activity, int duration, int slideWidth_dip) {
		this.activity = activity;
		pendingReset = false;
		slideWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, slideWidth_dip, activity.getResources()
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

		slideInFromLeftSlow
				.setAnimationListener(new ResetFlagAnimListener(this));
	}

	/**
	 * Precondition: showMenu has run. In open mode the panel starts sliding out and is removed at
	 * once while the content slides back from -slideWidth; its FrameLayout params are reused with
	 * zero margins and focusable children are re-enabled.
	 */
	public void closeMenu() {
		if (isClosed) {

			contentContainer.startAnimation(slideInFromRightSlow);

		} else {
			commentListView.startAnimation(slideOutRight);
			contentWrapper.removeView(commentListView);
			contentContainer.startAnimation(slideInFromLeftSlow);
		}

		FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) contentContainer
				.getLayoutParams();
		flp.setMargins(0, 0, 0, 0);
		contentContainer.setLayoutParams(flp);
		setChildrenEnabled(contentContainer, true);
		if (Build.VERSION.SDK_INT >= 11
				&& Build.MANUFACTURER.contains("Sony")) {
			contentContainer.setX(0);
		}
		menuShown = false;
	}

	/**
	 * Reads the cached inset, reopens the menu without animation when it was shown, then hands the
	 * unwrapped "superState" to the superclass, which rejects any state that is not an
	 * AbsSavedState. A NullPointerException, such as one from running before setup, skips the
	 * rest.
	 */
	@Override
	protected void onRestoreInstanceState(Parcelable savedState) {

		try {
			if (savedState instanceof Bundle) {
				Bundle bundle = (Bundle) savedState;

				statusBarHeight = bundle.getInt("statusBarHeight");
				if (bundle.getBoolean("menuWasShown"))
					showMenu(false);
				savedState = bundle.getParcelable("superState");
			}

			super.onRestoreInstanceState(savedState);
		} catch (java.lang.NullPointerException npe) {
			// ignored
		}

	}

	/**
	 * Wraps the superclass state with the shown flag and the cached inset under the keys
	 * onRestoreInstanceState reads.
	 */
	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("superState", super.onSaveInstanceState());
		bundle.putBoolean("menuWasShown", menuShown);

		bundle.putInt("statusBarHeight", statusBarHeight);

		return bundle;
	}

	/**
	 * Should be called before openMenu, since getCommentsAction reads this name when the panel
	 * opens.
	 */
	public void setFileNameStr(String fileName) {
		this.fileName = fileName;
	}

	public void setFont(Typeface font) {
		this.font = font;
	}

	public void setHeaderImage(Drawable img) {
		this.headerImage = img;
	}
}
