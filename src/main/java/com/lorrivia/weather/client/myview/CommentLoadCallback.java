/*
 * Callback for a SlideMenu2 comment request. On success it flags ListActivity for a refresh,
 * empties the comment input and reloads the comments. On error it only hides the progress overlay.
 */
package com.lorrivia.weather.client.myview;

import android.widget.RelativeLayout;

import com.lorrivia.weather.client.ListActivity;
import com.lorrivia.weather.client.R;
import com.lorrivia.weather.client.upload.callback.ResultCallback;
import com.lorrivia.weather.client.upload.result.Region;

class CommentLoadCallback implements ResultCallback {
	final SlideMenu2 menu;

	CommentLoadCallback(SlideMenu2 menu) {
		this.menu = menu;
	}

	@Override
	public void onSuccess(Region region) {
		region.getCode();

		// A static flag shared with ListActivity, set only on the success path, so a failed
		// request does not mark its list for refresh.
		ListActivity.needRefresh = true;
		menu.commentInput.setText("");

		// The progress overlay is not hidden on this path.
		menu.getCommentsAction();
	}

	@Override
	public void onError(String error) {
		// 请求失败时隐藏进度条和提示文言
		menu.activity.findViewById(R.id.progressBar_bg).setVisibility(
				RelativeLayout.GONE);
	}
}
