/*
 * Offers three routes to a decoded bitmap: the memory cache, the file on disk, and a fresh
 * download. The disk and download routes both go through decode with the options' size and config,
 * and both store any result in memory under the same key, so the next lookup with equal options
 * hits memory. Files are named by url alone, so one download serves every target size.
 */
package com.lorrivia.weather.client.image.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorrivia.weather.client.image.DisplayOptions;
import com.lorrivia.weather.client.image2.DiskCache;
import com.lorrivia.weather.client.image2.MemoryCache;
import com.lorrivia.weather.image.LoadImageTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The engine's bitmaps: a memory cache keyed by url plus the display options (so each target size
 * has its own entry), and a disk cache holding each downloaded file under the md5 of its url.
 * Without a cache folder the files go to the app's cache directory, where image2's loader (the
 * full-screen viewer) finds them under the same names.
 */
public class BitmapCache {
    /**
     * Keyed by memoryKey, so entries for different options never replace each other.
     */
    private final MemoryCache memoryCache = new MemoryCache();
    private final File cacheDir;

    public BitmapCache(Context context, String cacheFolder) {
        // A cacheFolder path is used as given; mkdirs creates it and any missing parents, and its
        // result is not checked.
        cacheDir = cacheFolder == null ? context.getCacheDir() : new File(cacheFolder);
        cacheDir.mkdirs();
    }

    private static String memoryKey(String url, DisplayOptions options) {
        // Plain concatenation. The same url with two target sizes gives two keys, because the
        // size's text is part of options.toString.
        return url + options.toString();
    }

    public Bitmap getBitmapFromMemCache(String url, DisplayOptions options) {
        return memoryCache.get(memoryKey(url, options));
    }

    public File getDiskCacheFile(String url) {
        // Depends on the url only, so every size of one image shares this file.
        return new File(cacheDir, DiskCache.hashKey(url));
    }

    /**
     * Decodes the cached file for the options' size and config; null when there is none.
     */
    public Bitmap getBitmapFromDiskCache(String url, DisplayOptions options) {
        File file = getDiskCacheFile(url);
        if (!file.exists())
            return null;
        Bitmap bitmap = decode(file, options);
        // A file that fails to decode caches nothing, so it is decoded again on the next call.
        if (bitmap != null)
            memoryCache.put(memoryKey(url, options), bitmap);
        return bitmap;
    }

    /**
     * GETs the url into the disk cache, telling the task the bytes read so far against the
     * Content-Length, then decodes it. A failed or cancelled download leaves no file and gives
     * null.
     */
    public Bitmap downloadBitmap(String url, DisplayOptions options, LoadImageTask task) {
        // file is the final name. The part file beside it ends in the current thread's id, so two
        // threads fetching the same url never write into one part file.
        File file = getDiskCacheFile(url);
        // Written beside the cache file and moved in when complete, so no reader sees half a file.
        File part = new File(file.getPath() + "." + Thread.currentThread().getId());
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        boolean done = false;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 30000 ms each: 30 s to connect, and 30 s without data on a read before an exception
            // ends the download.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            in = conn.getInputStream();
            // getContentLength gives -1 when the server sends no length; progress is then never
            // reported.
            long total = conn.getContentLength();
            out = new FileOutputStream(part);
            byte[] buffer = new byte[8 * 1024];
            long current = 0;
            int len;
            // Cancellation is checked after each read, so a cancelled download stops within one
            // more buffer of at most 8 KiB.
            while ((len = in.read(buffer)) != -1 && !task.isCancelled()) {
                out.write(buffer, 0, len);
                current += len;
                // For example, with a length of 100000 and a first read of 8192 bytes, the task is
                // told (8192, 100000).
                if (total > 0)
                    task.onProgress(current, total);
            }
            // Closed before the rename so every byte is flushed, then set to null so finally does
            // not close it a second time.
            out.close();
            out = null;
            // A cancel that lands after the last read still counts, and a failed rename also
            // leaves done false.
            done = !task.isCancelled() && part.renameTo(file);
        } catch (Exception e) {
        } finally {
            // Runs after success and failure alike. Any exception above only left done false; here
            // the streams are closed quietly, the connection is released, and the part file is
            // deleted unless it was renamed.
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (Exception e) {
            }
            if (conn != null)
                conn.disconnect();
            if (!done)
                part.delete();
        }
        if (!done)
            return null;
        // Decoded from the final file, just as on a disk hit.
        Bitmap bitmap = decode(file, options);
        if (bitmap != null)
            memoryCache.put(memoryKey(url, options), bitmap);
        return bitmap;
    }

    /**
     * Subsamples by powers of 2 while the picture stays at least the target size on both axes.
     */
    private static Bitmap decode(File file, DisplayOptions options) {
        String path = file.getAbsolutePath();
        BitmapFactory.Options o = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and allocates no pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        ImageSize size = options.getSize();
        int sample = 1;
        // A target of 0 on either axis keeps sample at 1, which decodes the full picture.
        if (size.getWidth() > 0 && size.getHeight() > 0) {
            // For example, 2000x1500 with target 400x300: 1000x750 and 500x375 both still cover
            // the target, but 250x187 does not, so sample is 4 and the bitmap decodes at 500x375.
            while (o.outWidth / (sample * 2) >= size.getWidth()
                    && o.outHeight / (sample * 2) >= size.getHeight())
                sample *= 2;
        }
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        // getBitmapConfig is only a preference passed to BitmapFactory.
        o.inPreferredConfig = options.getBitmapConfig();
        try {
            return BitmapFactory.decodeFile(path, o);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
