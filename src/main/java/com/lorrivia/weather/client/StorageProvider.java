package com.lorrivia.weather.client;

import android.content.Context;

import com.lorrivia.weather.image.ImageLoader;

public class StorageProvider {

  private static ImageLoader storage;

  /**
   * Creates the shared ImageLoader on the first call, and contexts passed later are ignored.
   */
  public static ImageLoader getStorage(Context context) {
    if (storage == null) {
      storage = new ImageLoader(context);
    }
    return storage;
  }
}
