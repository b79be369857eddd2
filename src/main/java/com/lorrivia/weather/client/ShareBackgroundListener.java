/*
 * Opens the caption prompt only; the upload starts from CommentSubmitListener when its submit
 * button is pressed.
 */
package com.lorrivia.weather.client;

import android.view.View;

/**
 * The share-to-square button: asks for a caption, then uploads.
 */
class ShareBackgroundListener implements View.OnClickListener {
	final TryingClotheDetailActivity activity;

	ShareBackgroundListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showCommentDialog();
	}
}
