/*
 * Dismisses the dialog, then deletes by imageName through ClothesDao. On success, needsReload
 * makes the grid reload and the page closes. On failure a toast shows and the page stays open.
 */
package com.lorrivia.weather.client;

import android.view.View;
import android.widget.Toast;

import com.lorrivia.weather.image.ClothesDao;

/**
 * Confirm button of the delete dialog: removes the try-on's row, marks the try-on grid for a
 * reload and closes the detail page.
 */
class DeleteSubmitListener implements View.OnClickListener {
	final TryingClotheDetailActivity activity;

	DeleteSubmitListener(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteDialog.dismiss();
		if (ClothesDao.getInstance(activity).deleteByName(activity.imageName)) {
			TryingClothesActivity.needsReload = true;
			activity.finish();
		} else {
			Toast.makeText(activity, "delect fail", Toast.LENGTH_SHORT).show();
		}
	}
}
