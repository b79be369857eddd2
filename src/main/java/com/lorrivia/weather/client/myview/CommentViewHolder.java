/*
 * Holds the views of one comment row, kept as the row's tag so recycled rows skip lookups.
 */
package com.lorrivia.weather.client.myview;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
	TextView commentText;
	TextView timeText;
	TextView deviceText;
	ImageView deleteButton;
	final SlideMenu2 menu;

	CommentViewHolder(SlideMenu2 menu) {
		this.menu = menu;
	}
}
