/*
 * Soft reference to a cached bitmap that also carries its cache key, so ImageCache can drop the
 * map entry once the reference is cleared and enqueued.
 */
package com.lorrivia.weather.image;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

class CacheEntry extends SoftReference {
    final ImageCache owner;
    String key = "";

    public CacheEntry(ImageCache owner, Bitmap referent, ReferenceQueue q,
            String key) {
        super(referent, q);
        this.owner = owner;
        this.key = key;
    }
}
