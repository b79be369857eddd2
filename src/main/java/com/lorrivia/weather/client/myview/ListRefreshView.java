/*
 * Wraps one ListView with a header above it, so the user can pull the list down to reveal the
 * header and start a refresh. The header is added in the constructor and the ListView comes from
 * the layout; onAttachedToWindow checks that there are exactly these two children. This group's
 * own vertical scroll offset decides how much of the header shows. dispatchTouchEvent records
 * where the list's first row sits, onInterceptTouchEvent uses that to claim vertical drags, and
 * onTouchEvent moves the scroll. On release it either settles at the refresh threshold and
 * notifies the listener, or springs back; callers end a refresh with finishRefreshing.
 */
package com.lorrivia.weather.client.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ListView;
import android.widget.Scroller;

import com.lorrivia.weather.client.R;

public class ListRefreshView extends ViewGroup {

	private View headerView;

	private ListView listView;

	/**
	 * Y of the ACTION_DOWN that starts the gesture; the touch slop is measured from it.
	 */
	private float downY;

	/**
	 * Y of the previous event; each move scrolls by the distance from it, so it must be updated
	 * after every move.
	 */
	private float lastY;

	private Scroller scroller;

	private boolean refreshing = false;

	/**
	 * True while refreshing with the scroll resting exactly at getHeight() - refreshThreshold;
	 * only then may an upward drag be intercepted.
	 */
	private boolean headerFullyShown = false;

	boolean atTop = false;

	private View firstItemView;

	private int firstItemTop;

	private int touchSlop;

	private float density;

	/**
	 * Pull distance in pixels needed to trigger a refresh: 90 dp, e.g. 270 px at densityDpi 480.
	 */
	private int refreshThreshold;

	private OnRefreshListener refreshListener;

	private Animation rotateUpAnimation;

	private Animation rotateDownAnimation;
	
	private boolean touchEnabled = true;
	
	/**
	 * withinThreshold and beyondThreshold record, during a non-refreshing drag, whether the pull
	 * is short of or past refreshThreshold; at exactly the threshold neither changes.
	 */
	private boolean withinThreshold = false;
	
	private boolean beyondThreshold = false;

	public ListRefreshView(Context context, int style) {
		super(context);
		init();
		addHeaderView(context);
	}

	public ListRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		addHeaderView(context);
	}
	
	public boolean isTouchEnabled() {
		return touchEnabled;
	}
	
	public void setTouchEnable(boolean enableTouch) {
		this.touchEnabled = enableTouch;
	}
	
	private void resetDragState() {
		beyondThreshold = false;
		beyondThreshold = false;
	}
	
	/**
	 * getHeight() - getScrollY() is how far the content is pulled down; with height 1000 and
	 * scrollY 700 the pull is 300, which is past a 270 threshold.
	 */
	private void updateDragState(int thisHeight, int scrollY) {
		int result = thisHeight - scrollY;
		if (result > 0) {
			if (result > refreshThreshold) {
				if (withinThreshold)
					withinThreshold = false;
				beyondThreshold = true;
			} else if (result < refreshThreshold) {
				withinThreshold = true;
				if (beyondThreshold)
					beyondThreshold = false;
			}
		}
	}

	private void addHeaderView(Context context) {
		headerView = LayoutInflater.from(context).inflate(
				R.layout.refresh_header_view, null);
		addView(headerView);
		initAnimations();

	}

	private void init() {
		// The decelerating interpolator makes the settle and spring-back animations slow down as
		// they finish.
		scroller = new Scroller(getContext(), new DecelerateInterpolator(2.5f));
		density = getContext().getResources().getDisplayMetrics().densityDpi / 160.0f;
		refreshThreshold = (int) (90 * density);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	private void prepareRefresh() {
	}

	/**
	 * @return true if a refresh listener was set and notified
	 */
	private boolean notifyRefreshListener() {
		boolean flag = false;
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
			flag = true;
		}
		return flag;
	}

	private void initAnimations() {
		rotateUpAnimation = new RotateAnimation(0, 180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// fillAfter keeps the arrow at its final angle after the 200 ms rotation ends.
		rotateUpAnimation.setFillAfter(true);
		rotateUpAnimation.setDuration(200);

		rotateDownAnimation = new RotateAnimation(180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnimation.setDuration(200);
		rotateDownAnimation.setFillAfter(true);
	}

	public void finishRefreshing() {
		int scrollY = getScrollY();
		// Animates by getHeight() - scrollY, so the scroll ends at getHeight(), the resting
		// position where no pull remains.
		int scrollOffsetY = getHeight() - scrollY;
		scroller.startScroll(0, scrollY, 0, scrollOffsetY, 500);
		invalidate();
		refreshing = false;
		headerFullyShown = false;
		resetDragState();
	}

	@Override
	public void computeScroll() {
		// Called on every frame after invalidate(); it keeps applying the scroller's current Y
		// until the animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			invalidate();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Reads the first row's top before each event reaches onInterceptTouchEvent, so listView
		// must already be set by onAttachedToWindow.
		firstItemView = listView.getChildAt(0);
		firstItemTop = firstItemView != null ? firstItemView.getTop() : 0;
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		int childCount = getChildCount();
		// Two children are expected: the header added in the constructor, plus one child from the
		// layout.
		if (childCount != 2) {
			throw new RuntimeException(
					"RefreshableView can only have one child which is ListView, you have "
							+ (childCount - 1));
		}
		View child = getChildAt(1);
		if (child instanceof ListView) {
			this.listView = (ListView) child;
		} else {
			throw new RuntimeException(
					"The child of this ViewGroup must be ListView");
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean flag = false;
		int what = event.getAction();
		// The list counts as at the top only when position 0 is the first visible row and its top
		// edge is at 0, so a partly scrolled first row does not start a pull.
		if (listView.getFirstVisiblePosition() == 0 && firstItemTop == 0) {
			atTop = true;
		} else {
			atTop = false;
		}

		switch (what) {
		// DOWN is never intercepted, so the ListView still receives taps and ordinary scrolls.
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (isTouchEnabled()) {
				float currentY = event.getY();
				// Nothing is claimed until the finger moves more than the system touch slop from
				// where it went down.
				boolean moveBeyondTouchSlop = ((int) Math.abs(currentY - downY)) > touchSlop;
				if (moveBeyondTouchSlop) {
					if (currentY > downY) {
						if (!refreshing) {
							flag = atTop ? true : false;								
						} else {
							flag = atTop ? true : false;																
						}
					} else if (currentY < downY) {
						// An upward drag is taken only when a refresh header is fully shown, so
						// the user can push it away; otherwise the list scrolls.
						if (refreshing && headerFullyShown) {
							flag = true;
						}
					}
				}
			}
			break;
		default:
			break;
		}
		return flag;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int currentTop = 0;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int height = child.getMeasuredHeight();
				child.layout(0, currentTop, child.getMeasuredWidth(),
						currentTop + height);
				currentTop += height;
			}
		}
		// Layout resets the scroll: hidden unless a refresh is showing its header, which stays at
		// the threshold position.
		if (!refreshing) {
			scrollTo(0, getHeight());
		} else {
			if (headerFullyShown) {
				scrollTo(0, getHeight() - refreshThreshold);
			} else {
				scrollTo(0, getHeight());
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child is measured with this group's own specs.
			child.measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (!refreshing) {
				int scrollY = getScrollY();
				int diff = getHeight() - scrollY;
				if (diff > 0) {
					// Example: height 1000, scrollY 700, threshold 270 gives diff 300, so it
					// animates down by 30 to 730, leaving a 270 px pull, and refreshes; a diff of
					// 200 instead scrolls back by 200 to 1000.
					if (diff > refreshThreshold) {
						prepareRefresh();
						scroller.startScroll(0, scrollY, 0, diff
								- refreshThreshold, 500);
						invalidate();
						refreshing = true;
						headerFullyShown = true;
						notifyRefreshListener();
					} else {
						refreshing = false;
						headerFullyShown = false;
						scroller.startScroll(0, scrollY, 0, diff, 500);
						invalidate();
					}
				}

			}
			break;
		case MotionEvent.ACTION_MOVE: {
			float currentY = event.getY();
			int offsetY = (int) Math.abs(currentY - lastY);
			if (refreshing) {
				if (currentY > lastY) {
					// While refreshing, a downward drag cannot pull past the threshold: e.g.
					// scrollY 750 with a 60 px move would reach 690, below 730, so it scrolls only
					// 20 to 730.
					if (getScrollY() - offsetY < getHeight()
							- refreshThreshold) {
						int temp = getScrollY()
								- (getHeight() - refreshThreshold);
						scrollBy(0, -temp);
					} else {
						scrollBy(0, -offsetY / 2);
					}
					if (getScrollY() == getHeight() - refreshThreshold) {
						headerFullyShown = true;
					}
				} else if (currentY < lastY) {
					if (getScrollY() + offsetY > getHeight()) {
						scrollBy(0, getHeight() - getScrollY());
					} else {
						scrollBy(0, offsetY);
					}
					// Rewriting the event as DOWN and dispatching it again runs it through
					// interception as a fresh gesture start, which resets downY.
					if (getScrollY() == getHeight()) {
						// header fully hidden again: hand the gesture back to the list
						event.setAction(MotionEvent.ACTION_DOWN);
						dispatchTouchEvent(event);
						headerFullyShown = false;
					}
				}
				lastY = currentY;
			} else {
				updateDragState(getHeight(), getScrollY());
				if (currentY > lastY) {
					// Outside a refresh the content moves half the finger distance, giving the
					// pull a felt resistance; upward moves are capped so the scroll never passes
					// getHeight().
					scrollBy(0, -offsetY / 2);
				} else if (currentY < lastY) {
					if (getScrollY() + offsetY > getHeight()) {
						scrollBy(0, getHeight() - getScrollY());
					} else {
						scrollBy(0, offsetY / 2);
					}
				}
				lastY = currentY;
			}
		}
			break;
		default:
			break;
		}
		// Consuming every event keeps the rest of the gesture, including ACTION_UP, coming to this
		// view.
		return true;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}
	
	public void setRefreshTime(String refreshTime) {
	}
}
