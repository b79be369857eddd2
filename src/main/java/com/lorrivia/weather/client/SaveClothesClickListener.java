/*
 * Decides whether a save is needed and starts SaveClothesThread behind the loading view. A new
 * item (null clothesName) is saved unless folderName is "shang", which shows a prompt instead; an
 * existing item is saved only when pictureChanged is true.
 */
package com.lorrivia.weather.client;

import android.view.View;
import android.widget.Toast;

class SaveClothesClickListener implements View.OnClickListener {
	final InputInformationActivity activity;

	SaveClothesClickListener(InputInformationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.clothesName == null
				&& "shang".equals(InputInformationActivity.folderName)) {
			Toast.makeText(activity, activity.getString(R.string.new_clothes_notinput),
					Toast.LENGTH_SHORT).show();
		} else if (activity.clothesName == null
				|| (activity.clothesName != null && activity.pictureChanged)) {
			activity.findViewById(R.id.loading_refresh).setVisibility(View.VISIBLE);
			new SaveClothesThread(this).start();
		}
	}
}
