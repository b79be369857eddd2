/*
 * Click handler that opens InputInformationActivity from ClothesActivity, adding two string extras
 * that tell the opened screen it came from the clothes screen with type "other".
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.view.View;

class AddClothesClickListener implements View.OnClickListener {
  final ClothesActivity activity;

  AddClothesClickListener(ClothesActivity clothesActivity) {
    activity = clothesActivity;
  }

  public void onClick(View view) {
    Intent intent = new Intent(activity, InputInformationActivity.class);
    intent.putExtra("com.lorrivia.weather.client.fromClothes", "clothes");
    intent.putExtra("com.lorrivia.weather.client.fromClothesType", "other");
    activity.startActivity(intent);
  }
}
