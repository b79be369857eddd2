/*
 * Handles the server's answer to a picture removal. On success it drops the matching item from the
 * activity's list, flags ListActivity for refresh, closes the waiting dialog and replaces the
 * activity with a new viewer over the shorter list. On error it only closes the dialog and shows a
 * toast.
 */
package com.lorrivia.weather.client.picmod;

import android.content.Intent;
import android.widget.Toast;

import com.lorrivia.weather.client.ListActivity;
import com.lorrivia.weather.client.R;
import com.lorrivia.weather.client.model.WeatherInfo;
import com.lorrivia.weather.client.upload.callback.ResultCallback;
import com.lorrivia.weather.client.upload.result.Region;

class DeleteCallback implements ResultCallback{

	final CommonImageShowActivity activity;
	private final String imagePath;

	DeleteCallback(CommonImageShowActivity activity, String path) {
		this.activity = activity;
		this.imagePath = path;
	}

	@Override
	public void onSuccess(Region info) {
        info.getCode();

        ListActivity.needRefresh = true;
        // Only the first item whose getLowTemp() equals the deleted path is removed.
        for (int i = 0; i < activity.images.size(); i++) {
        	if (imagePath.equals(((WeatherInfo)activity.images.get(i)).getLowTemp())) {
        		activity.images.remove(i);
        		break;
        	}
        }
        if (null != activity.waitingDialog) {
    		activity.waitingDialog.dismiss();
    		activity.waitingDialog.cancel();
        }
        Toast.makeText(activity, activity.getString(R.string.delect_success), Toast.LENGTH_SHORT).show();
    	activity.finish();
    	
		// The new viewer gets no image_from extra and opens one page back, e.g. deleting page
		// index 2 reopens it at index 1.
		Intent intent = new Intent(activity, CommonImageShowActivity.class);
		intent.putExtra("image_obj", activity.images);
		intent.putExtra("image_index", activity.index-1);
		activity.startActivityForResult(intent, 100);
	}

	@Override
	public void onError(String message) {
        if (null != activity.waitingDialog) {
        	activity.waitingDialog.dismiss();
        	activity.waitingDialog.cancel();
        }

        Toast.makeText(activity.getApplicationContext(), "delect fail", Toast.LENGTH_SHORT).show();
	}
}
