/*
 * Value holder for one queued load: the URL, the target view and the activity whose UI thread will
 * show the result.
 */
package com.lorrivia.weather.client.image2;

import android.app.Activity;
import android.widget.ImageView;

class DisplayRequest
{
  final ImageLoader loader;
  public String url;
  public ImageView view;
  public Activity activity;

  public DisplayRequest(ImageLoader loader, String url, ImageView imageView, Activity activity)
  {
    this.loader = loader;
    this.url = url;
    this.view = imageView;
    this.activity = activity;
  }
}
