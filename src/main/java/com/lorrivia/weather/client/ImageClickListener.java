/*
 * Click handler for list rows not marked successful. It opens CommonImageShowActivity for result
 * with request code 100, passing a one-item list at index 0 and the source tag online_clothes.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

import com.lorrivia.weather.client.model.ResponseStatus;
import com.lorrivia.weather.client.model.WeatherInfo;
import com.lorrivia.weather.client.picmod.CommonImageShowActivity;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
    final ClothesListAdapter adapter;
    private final int position;

    ImageClickListener(ClothesListAdapter clothesListAdapter, int position) {
        this.adapter = clothesListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, CommonImageShowActivity.class);
        ArrayList arrayList = new ArrayList();
        WeatherInfo weatherInfo = new WeatherInfo();
        // The row's request string travels to the viewer inside a WeatherInfo, set through
        // setLowTemp.
        weatherInfo.setLowTemp(((ResponseStatus) this.adapter.items.get(this.position)).getRequest());
        arrayList.add(weatherInfo);
        intent.putExtra("image_obj", arrayList);
        intent.putExtra("image_index", 0);
        intent.putExtra("image_from", "online_clothes");
        this.adapter.activity.startActivityForResult(intent, 100);
    }
}
