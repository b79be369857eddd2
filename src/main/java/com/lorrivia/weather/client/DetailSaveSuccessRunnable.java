/*
 * UI-thread step for a successful DetailSaveThread update. It shows the saved name in remarkText,
 * hides the no-content background, refreshes the pager adapter and closes the waiting dialog if
 * present.
 */
package com.lorrivia.weather.client;

import android.view.View;

class DetailSaveSuccessRunnable implements Runnable {
	final DetailSaveThread task;
	private final String name;

	DetailSaveSuccessRunnable(final DetailSaveThread task, final String name) {
		this.task = task;
		this.name = name;
	}

	public void run() {
		task.activity.remarkText.setText(name);
		task.activity.detailPageView
				.findViewById(R.id.clothes_no_content_bg).setVisibility(
						View.GONE);
		task.activity.pagerAdapter.notifyDataSetChanged();
		if (task.activity.waitingDialog != null) {
			task.activity.waitingDialog.dismiss();
			task.activity.waitingDialog.cancel();
		}
	}
}
