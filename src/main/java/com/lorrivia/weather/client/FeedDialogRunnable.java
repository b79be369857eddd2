/*
 * Passes the picture address twice, together with a fixed title and text. An empty address from
 * fetchPictureUrl goes through unchanged.
 */
package com.lorrivia.weather.client;

/**
 * Opens the feed dialog for the uploaded photo on the UI thread.
 */
class FeedDialogRunnable implements Runnable {
	final TryingClotheDetailActivity activity;
	private final String picture;

	FeedDialogRunnable(TryingClotheDetailActivity activity, String picture) {
		this.activity = activity;
		this.picture = picture;
	}

	@Override
	public void run() {
		activity.showFeedDialog("我的试衣照", "看看我试穿的效果", picture, picture);
	}
}
