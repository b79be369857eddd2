/*
 * Runnable that empties the loader's memory cache, both its strong and soft bitmap maps, when run.
 */
package com.lorrivia.weather.client.image2;

class ClearMemoryTask
  implements Runnable
{
  final ImageLoader loader;

  ClearMemoryTask(ImageLoader loader)
  {
    this.loader = loader;
  }

  public void run()
  {
    this.loader.clearMemoryCache();
  }
}
