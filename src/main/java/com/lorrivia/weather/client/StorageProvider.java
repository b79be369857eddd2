/*
 * Holds one shared ImageLoader, built on the first call with the Context given; later calls return
 * that same instance and do not use their context.
 */
package com.lorrivia.weather.client;

import android.content.Context;

import com.lorrivia.weather.image.ImageLoader;

public class StorageProvider {

  private static ImageLoader imageLoader;

  public static ImageLoader getImageLoader(Context context) {
    if (imageLoader == null) {
      imageLoader = new ImageLoader(context);
    }
    return imageLoader;
  }
}
