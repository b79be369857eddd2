/*
 * Result callback for the online clothes list request. On success it parses the region's code
 * string as a JSON array of image request strings and builds one ResponseStatus per element.
 * Entries for which the activity's loadClothesInfo returns true are marked successful, and the new
 * list is pushed into the adapter. On an error or bad JSON it only hides the loading indicator.
 */
package com.lorrivia.weather.client;

import android.view.View;

import com.lorrivia.weather.client.model.ResponseStatus;
import com.lorrivia.weather.client.upload.callback.ResultCallback;
import com.lorrivia.weather.client.upload.result.Region;

import org.json.JSONArray;
import org.json.JSONException;

class ClothesLoadCallback implements ResultCallback {
    final ClothesListActivity activity;

    ClothesLoadCallback(ClothesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String message) {
        // Only the loading indicator changes on error.
        activity.findViewById(R.id.loading_refresh).setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(Region region) {
        // The list is cleared before parsing, so after a JSON failure clothesItems is empty while
        // the adapter still shows its own earlier copy.
        activity.clothesItems.clear();
        String code = region.getCode();
        try {
            JSONArray jsonArray = new JSONArray(code);
            for (int i = 0; i < jsonArray.length(); i++) {
                ResponseStatus responseStatus = new ResponseStatus();
                responseStatus.setRequest((String) jsonArray.get(i));
                if (activity.loadClothesInfo(responseStatus)) {
                    responseStatus.setSuccess(true);
                }
                activity.clothesItems.add(responseStatus);
            }
            // replaceItems copies the list and notifyDataSetChanged redraws it, and the indicator
            // is hidden only after the list is in place.
            activity.listAdapter.replaceItems(activity.clothesItems);
            activity.listAdapter.notifyDataSetChanged();
            activity.findViewById(R.id.loading_refresh).setVisibility(View.GONE);
        } catch (JSONException e) {
            activity.findViewById(R.id.loading_refresh).setVisibility(View.GONE);
        }
    }
}
