/*
 * Called when the feed dialog closes; a null error means the post went through. Both flags are
 * cleared either way, so the next tap on share starts a fresh flow.
 */
package com.lorrivia.weather.client;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

/**
 * End of the feed dialog: tells whether the post went out and ends the share.
 */
class FeedCompleteListener implements WebDialog.OnCompleteListener {
	final TryingClotheDetailActivity activity;

	FeedCompleteListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values, FacebookException error) {
		if (error == null) {
			Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "分享未完成", Toast.LENGTH_SHORT).show();
		}
		activity.sharing = false;
		activity.wantShare = false;
	}
}
