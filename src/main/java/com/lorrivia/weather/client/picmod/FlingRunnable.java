/*
 * Drives a PhotoView fling with an OverScroller. fling sets the start point and bounds; each run
 * then reads the next scroller position, moves the picture by the difference and posts itself for
 * the next frame. cancel force-finishes the scroller, so the next run returns without moving.
 */
package com.lorrivia.weather.client.picmod;

import android.content.Context;
import android.widget.OverScroller;

/**
 * Carries a PhotoView's picture on after a fling, one step per frame, until the scroller stops or
 * a new touch cancels it.
 */
class FlingRunnable implements Runnable {
	final PhotoView view;
	private final OverScroller scroller;
	private int currentX;
	private int currentY;

	FlingRunnable(PhotoView view, Context context) {
		this.view = view;
		this.scroller = new OverScroller(context);
	}

	/**
	 * startX/startY are the scroll position of the view's left/top edge inside the picture;
	 * maxX/maxY how far it can go.
	 */
	void fling(int startX, int startY, int velocityX, int velocityY, int maxX, int maxY) {
		currentX = startX;
		currentY = startY;
		scroller.fling(startX, startY, velocityX, velocityY, 0, maxX, 0, maxY, 0, 0);
	}

	void cancel() {
		scroller.forceFinished(true);
	}

	@Override
	public void run() {
		if (scroller.isFinished()) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			int newX = scroller.getCurrX();
			int newY = scroller.getCurrY();
			// Scrolling the view right moves the picture left.
			view.translate(currentX - newX, currentY - newY);
			// Keeping the last position means each step moves only by the delta: going from 100 to
			// 130, the picture moves -30.
			currentX = newX;
			currentY = newY;
			ViewUtils.postNextFrame(view, this);
		}
	}
}
