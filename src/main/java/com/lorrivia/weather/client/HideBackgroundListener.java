/*
 * Closes the main activity's default-images panel if it is open. When the panel is already closed,
 * the click does nothing.
 */
package com.lorrivia.weather.client;

import android.view.View;
import android.widget.ImageView;

class HideBackgroundListener implements View.OnClickListener {
	final MainActivity activity;

	HideBackgroundListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (this.activity.defaultImagesOpen) {
			// Clears the flag, makes the backdrop fully transparent, hides the scroller and
			// switches the icon back to back2.
			this.activity.defaultImagesOpen = false;
			this.activity.defaultBgView.setBackgroundColor(0x00000000);
			this.activity.findViewById(R.id.default_img_bgscr).setVisibility(
					View.GONE);
			((ImageView) this.activity
					.findViewById(R.id.default_img_open_icon))
					.setImageResource(R.drawable.back2);
		}
	}
}
