/*
 * Shows the selected page's getWind() text in the comment dialog, reaching the activity through
 * its PageChangeListener.
 */
package com.lorrivia.weather.client.picmod;

import android.view.View;

class PageCommentClickListener implements View.OnClickListener {
	final PageChangeListener outer;
	private final String text;

	PageCommentClickListener(PageChangeListener outer, String text) {
		this.outer = outer;
		this.text = text;
	}

	@Override
	public void onClick(View view) {
		outer.activity.showCommentDialog(text);
	}

}
