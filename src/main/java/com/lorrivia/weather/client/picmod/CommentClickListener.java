/*
 * Shows the getWind() text of the starting page's item in the comment dialog when the bottom bar
 * is tapped.
 */
package com.lorrivia.weather.client.picmod;

import android.view.View;

class CommentClickListener implements View.OnClickListener {

	final CommonImageShowActivity activity;
	private final String text;

	CommentClickListener(CommonImageShowActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(View view) {
		activity.showCommentDialog(text);
	}

}
