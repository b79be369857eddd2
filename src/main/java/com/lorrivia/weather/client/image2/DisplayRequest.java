package com.lorrivia.weather.client.image2;

import android.widget.ImageView;

class DisplayRequest
{
  final ImageLoader loader;
  public String url;
  public ImageView view;

  public DisplayRequest(ImageLoader loader, String url, ImageView imageView)
  {
    this.loader = loader;
    this.url = url;
    this.view = imageView;
  }
}
