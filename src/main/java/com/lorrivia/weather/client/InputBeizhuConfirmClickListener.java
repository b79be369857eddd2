/*
 * Returns the typed note to the caller: the text is kept in beizhu and sent in the
 * "FROM_BEIZHU_INPUT" extra with RESULT_OK. setResult comes before finish so the result is
 * delivered; an empty field returns an empty string.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class InputBeizhuConfirmClickListener implements View.OnClickListener {
	final InputBeizhuActivity activity;

	InputBeizhuConfirmClickListener(InputBeizhuActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.beizhu = activity.beizhuEdit.getText()
				.toString();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("FROM_BEIZHU_INPUT", activity.beizhu);
		intent.putExtras(bundle);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		activity.playExitAnimation();
	}

}
