/*
 * Process-wide map from string keys to softly held bitmaps, so the garbage collector may reclaim
 * images under memory pressure. Each bitmap sits in a CacheEntry registered on queue. putBitmap
 * first drains that queue and removes the keys of cleared entries, so stale keys remain until the
 * next put.
 */
package com.lorrivia.weather.image;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.util.Hashtable;

/**
 * @描述：图片缓存，防止重复加载 
*/
public class ImageCache {
	private Hashtable entries;

    private ReferenceQueue queue;

    private static ImageCache instance = null;

    private ImageCache()
    {
        entries = new Hashtable();
        queue = new ReferenceQueue();
    }

    // Get the one and only instance of this class
    public static ImageCache getInstance()
    {
        if (instance == null)
        {
            instance = new ImageCache();
        }
        return instance;
    }

    private void removeCleared()
    {
        CacheEntry entry;
        while ((entry = (CacheEntry) queue.poll()) != null)
        {
            entries.remove(entry.key);
        }
    }

    public Bitmap getBitmap(String key)
    {
    	Bitmap ret = null;
        // Returns null both for an unknown key and for a key whose bitmap has already been
        // reclaimed.
        if ((key == null) || (!entries.containsKey(key)))
        {
            return null;
        }
        CacheEntry entry = (CacheEntry) entries.get(key);
        ret = (Bitmap) entry.get();
        return ret;
    }

    public void putBitmap(Bitmap b, String key)
    {
        removeCleared();
        CacheEntry entry = new CacheEntry(this, b, queue, key);
        // Replaces any entry already stored under the same key. Hashtable rejects a null key.
        entries.put(key, entry);
    }

    public void removeBitmap(String key) {
        if ((key == null) || (!entries.containsKey(key)))
        {
            return;
        }
        entries.remove(key);
    }
}
