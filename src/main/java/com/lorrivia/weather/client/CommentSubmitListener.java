/*
 * Reads the caption when the button is pressed, not when the dialog opens, and passes it to
 * uploadToSquare. An empty field gives an empty string, which is still uploaded.
 */
package com.lorrivia.weather.client;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Submit button of the caption prompt: uploads the try-on to the square with the typed caption,
 * which may be empty.
 */
class CommentSubmitListener implements DialogInterface.OnClickListener {
	final TryingClotheDetailActivity activity;
	private final EditText text;

	CommentSubmitListener(TryingClotheDetailActivity activity, EditText text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.uploadToSquare(text.getText().toString());
	}
}
