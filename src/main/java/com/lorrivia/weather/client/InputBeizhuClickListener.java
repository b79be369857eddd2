/*
 * Opens InputBeizhuActivity and passes it the current nameEdit text under the beizhu extra.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

class InputBeizhuClickListener implements View.OnClickListener{
	final InputInformationActivity activity;
	InputBeizhuClickListener(InputInformationActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, InputBeizhuActivity.class);
		intent.putExtra("com.lorrivia.weather.client.beizhu", activity.nameEdit.getText().toString());
		// Request code 2 is the code the activity gets back in onActivityResult when
		// InputBeizhuActivity returns. The close animation is played after the launch.
		activity.startActivityForResult(intent, 2);
		activity.playCloseAnimation();
	}
}
