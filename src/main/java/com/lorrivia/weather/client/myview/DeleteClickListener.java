/*
 * Handles the delete button of one row by passing that row's comment code through the adapter to
 * the menu's delete dialog.
 */
package com.lorrivia.weather.client.myview;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	private final String commentId;
	final CommentAdapter adapter;

	DeleteClickListener(CommentAdapter adapter, String commentId) {
		this.adapter = adapter;
		this.commentId = commentId;
	}

	@Override
	public void onClick(View view) {
		adapter.menu.showDeleteDialog(this.commentId);
	}

}
