/*
 * Handles the confirm click of SlideMenu2's delete dialog. It dismisses the dialog, shows the
 * progress overlay, then asks the menu to delete the comment whose id was fixed when this listener
 * was built.
 */
package com.lorrivia.weather.client.myview;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.lorrivia.weather.client.R;

/**
 * Confirm button of deleteDialog. It deletes by the commentId fixed at construction.
 */
class CityItemClickListener implements OnClickListener {
	final SlideMenu2 menu;
	private final String commentId;

	CityItemClickListener(SlideMenu2 menu, String commentId) {
		this.menu = menu;
		this.commentId = commentId;
	}

	@Override
	public void onClick(View v) {
		menu.deleteDialog.dismiss();

		// 加载界面显示
		menu.activity.findViewById(R.id.progressBar_bg).setVisibility(
				RelativeLayout.VISIBLE);

		// The overlay is made visible before the delete call, so it is already up when the request
		// starts.
		menu.deleteComment(commentId);
	}
}
