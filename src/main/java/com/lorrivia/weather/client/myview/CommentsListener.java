/*
 * Receives the result of a comment request. On error it hides the activity's progress background.
 * On success it flags ListActivity for refresh and asks the menu to reload its comments.
 */
package com.lorrivia.weather.client.myview;

import android.view.View;

import com.lorrivia.weather.client.ListActivity;
import com.lorrivia.weather.client.R;
import com.lorrivia.weather.client.upload.callback.ResultCallback;
import com.lorrivia.weather.client.upload.result.Region;

class CommentsListener implements ResultCallback {
	final SlideMenu2 menu;

	CommentsListener(SlideMenu2 menu) {
		this.menu = menu;
	}

	@Override
	public void onError(String error) {
		this.menu.activity.findViewById(R.id.progressBar_bg).setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(Region region) {
		region.getCode();
		ListActivity.needRefresh = true;
		this.menu.getCommentsAction();
	}
}
