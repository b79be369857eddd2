/*
 * Toggles the default-images panel. Opening it dims the backdrop, shows the default_img_bgscr
 * scroller and switches the icon to close_up; closing it reverses all three.
 */
package com.lorrivia.weather.client;

import android.view.View;
import android.widget.ImageView;

class ToggleBackgroundListener implements View.OnClickListener {
	final MainActivity activity;

	ToggleBackgroundListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (this.activity.defaultImagesOpen) {
			this.activity.defaultImagesOpen = false;
			// 0x00000000 is fully transparent in ARGB, which removes the dimming added by the open
			// branch.
			this.activity.defaultBgView.setBackgroundColor(0x00000000);
			this.activity.findViewById(R.id.default_img_bgscr).setVisibility(
					View.GONE);
			((ImageView) this.activity
					.findViewById(R.id.default_img_open_icon))
					.setImageResource(R.drawable.back2);
		} else {
			this.activity.defaultImagesOpen = true;
			// This is ARGB black with alpha 0xd0, that is 208 out of 255, so the backdrop is about
			// 82% opaque.
			this.activity.defaultBgView.setBackgroundColor(0xd0000000);
			this.activity.findViewById(R.id.default_img_bgscr).setVisibility(
					View.VISIBLE);
			((ImageView) this.activity
					.findViewById(R.id.default_img_open_icon))
					.setImageResource(R.drawable.close_up);
		}
	}
}
