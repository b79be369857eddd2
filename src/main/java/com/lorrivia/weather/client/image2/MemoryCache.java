/*
 * Two-level bitmap cache: strong references sit in an LruMap, and soft references sit in a static
 * map that all instances share and that LruMap's evictions fill.
 */
package com.lorrivia.weather.client.image2;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class MemoryCache
{
  private final HashMap lruCache;
  static final ConcurrentHashMap softCache;

  static
  {
    softCache = new ConcurrentHashMap(20);
  }

  public MemoryCache()
  {
    // 20 is only the initial capacity; LruMap caps the size at 40.
    this.lruCache = new LruMap(this, 20, 0.75F, true);
  }

  public Bitmap get(String key)
  {
    if (key == null)
      return null;
    synchronized (this.lruCache) {
      Bitmap bitmap = (Bitmap)this.lruCache.get(key);
      if (bitmap != null) {
        // 移到最近使用的位置
        this.lruCache.remove(key);
        this.lruCache.put(key, bitmap);
        return bitmap;
      }
    }
    // A soft hit is returned without being promoted back into the strong map. A cleared reference
    // is removed, so the key then reads as a miss.
    SoftReference reference = (SoftReference)softCache.get(key);
    if (reference != null) {
      Bitmap bitmap = (Bitmap)reference.get();
      if (bitmap != null)
        return bitmap;
      softCache.remove(key);
    }

    return null;
  }

  public void clear()
  {
    synchronized (this.lruCache) {
      this.lruCache.clear();
    }
    softCache.clear();
  }

  public void put(String key, Bitmap bitmap)
  {
    if (bitmap == null)
      return;
    synchronized (this.lruCache) {
      this.lruCache.put(key, bitmap);
    }
  }
}
