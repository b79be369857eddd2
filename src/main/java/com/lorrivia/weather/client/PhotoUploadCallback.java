/*
 * A response without an id counts as a failed upload: a failure toast is posted and no feed dialog
 * opens. Otherwise fetchPictureUrl runs on this same thread before the dialog is posted, so the
 * uploading thread waits for both.
 */
package com.lorrivia.weather.client;

import com.facebook.Request;
import com.facebook.Response;

/**
 * Answer of the photo upload, on the uploading thread: looks up the uploaded photo's picture
 * address and opens the feed dialog with it.
 */
class PhotoUploadCallback implements Request.Callback {
	final TryingClotheDetailActivity activity;

	PhotoUploadCallback(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted(Response response) {
		String photoId = response.getId();
		if (photoId == null) {
			activity.runOnUiThread(new ShareResultRunnable(activity, "分享失败"));
			return;
		}
		// A blocking request; an empty address when it fails.
		String picture = activity.fetchPictureUrl(photoId);
		activity.runOnUiThread(new FeedDialogRunnable(activity, picture));
	}
}
