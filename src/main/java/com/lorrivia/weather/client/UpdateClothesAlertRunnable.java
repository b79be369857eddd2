/*
 * Runnable for the main screen that hides the loading indicator and shows the no-clothes alert
 * when count is zero or less. It then calls refreshGalleries in every case.
 */
package com.lorrivia.weather.client;

import android.view.View;

class UpdateClothesAlertRunnable implements Runnable {
	private final int count;
	final MainActivity activity;

	UpdateClothesAlertRunnable(final MainActivity activity, final int count) {
		this.activity = activity;
		this.count = count;
	}

	@Override
	public void run() {
		this.activity.findViewById(R.id.loading_refresh).setVisibility(View.GONE);
		if (this.count <= 0) {// 没有找到衣服
			this.activity.findViewById(R.id.no_clothes_alert).setVisibility(View.VISIBLE);
		} else {
			this.activity.findViewById(R.id.no_clothes_alert)
					.setVisibility(View.GONE);
		}
		this.activity.refreshGalleries();
	}
}
