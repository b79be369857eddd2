/*
 * Dialog button handler that reads the EditText's text at the moment of the click and passes it,
 * as a string, to the activity's uploadImage.
 */
package com.lorrivia.weather.client;

import android.content.DialogInterface;
import android.widget.EditText;

class DetailSaveNameDialogListener implements DialogInterface.OnClickListener {

	DetailSaveNameDialogListener(final ClothesDetailActivity activity,
			final EditText text) {
		this.activity = activity;
		this.text = text;
	}

	final ClothesDetailActivity activity;
	private final EditText text;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.uploadImage(text.getText().toString());
	}
}
