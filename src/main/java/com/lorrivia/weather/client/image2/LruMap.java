/*
 * Access-ordered LinkedHashMap holding at most 40 bitmaps. The put that makes it 41 moves the
 * least recently used entry into MemoryCache.softCache as a SoftReference and drops it from this
 * map.
 */
package com.lorrivia.weather.client.image2;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class LruMap extends LinkedHashMap
{
  final MemoryCache cache;

  LruMap(MemoryCache cache, int capacity, float loadFactor, boolean accessOrder)
  {
    super(capacity, loadFactor, accessOrder);
    this.cache = cache;
  }

  protected boolean removeEldestEntry(Map.Entry eldest)
  {
    boolean toExpel;
    if (size() > 40) {
      toExpel = true;
      MemoryCache.softCache.put((String)eldest.getKey(), new SoftReference((Bitmap)eldest.getValue()));
    } else {
      toExpel = false;
    }

    return toExpel;
  }
}
