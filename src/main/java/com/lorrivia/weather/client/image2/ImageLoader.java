/*
 * Loads remote images into ImageViews through a memory cache, a disk cache and one background
 * thread. display tries the memory cache, then a failure mark, then the file on disk. Otherwise it
 * shows the placeholder and queues a DisplayRequest, which LoaderThread downloads to that disk
 * file, decodes, caches and hands to a DisplayTask. viewUrls keeps the latest URL asked for each
 * view, so stale results are dropped. progressBars, failedUrls, smallImage and progressHandler are
 * shared by the calling thread and the loader thread.
 */
package com.lorrivia.weather.client.image2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorrivia.weather.client.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageLoader {
 
 private DiskCache diskCache;
 MemoryCache memoryCache = new MemoryCache();
 private int placeholderResId = R.drawable.icon_bg;
 int errorResId = R.drawable.icon_bg;
 /**
  * Set by each display call and read by decodeFile on whichever thread decodes next: true targets
  * 100 px, false targets 480 px.
  */
 private boolean smallImage = false;
 /**
  * Weak keys let views be garbage collected; each value is the last URL requested for that view.
  */
 Map viewUrls;
 private Map failedUrls = Collections.synchronizedMap(new HashMap());
 private HashMap progressBars;
 private LoaderThread loaderThread;
 RequestQueue requestQueue;
 private final Handler uiHandler;
 private final Runnable clearTask;
 private Handler progressHandler;
 public boolean stopRequested;

 private static ImageLoader instance = null;
 

private ImageLoader(Context context) {

  this.viewUrls = Collections.synchronizedMap(new WeakHashMap());
  this.progressBars = new HashMap();
  this.loaderThread = new LoaderThread(this);
  this.requestQueue = new RequestQueue(this);
  // Handler() binds to the calling thread's Looper, so the first getInstance call needs a thread
  // that has one.
  this.uiHandler = new Handler();
  this.clearTask = new ClearMemoryTask(this);
  this.loaderThread.setPriority(4);
  this.diskCache = DiskCache.getInstance(context);
 }
 
 /**
  * The Context is used only on the first call; later calls return the same instance.
  */
 public static ImageLoader getInstance(Context context){
  if (instance == null){
   instance = new ImageLoader(context);
  }
  return instance;
 }

 void hideProgress(String url) {
  if (url != null) {
   ProgressBar pb = (ProgressBar)this.progressBars.remove(url);
   if (pb != null)
    pb.setVisibility(View.GONE);
  }
 }

 /**
  * Runs on the loader thread. It streams the response into the URL's disk file and then decodes
  * that file. If any step throws, it marks the URL failed, deletes the partial file and returns
  * null.
  */
 final Bitmap downloadBitmap(String url)
 {
  FileOutputStream fos = null;
  InputStream is = null;
  Bitmap bitmap = null;
  ProgressBar progressBar = null;
  if (url != null)
   progressBar = (ProgressBar)this.progressBars.get(url);

  File file = this.diskCache.getFile(url);
  try
  {
   URL u = new URL(encodeUrl(url));
   HttpURLConnection conn = (HttpURLConnection)u.openConnection();
   conn.setConnectTimeout(30000);
   conn.setReadTimeout(30000);

   // This is -1 when the server sends no length, and that value goes to both trimToSize and the
   // progress percentages.
   int length = conn.getContentLength();
   is = conn.getInputStream();
   fos = new FileOutputStream(file);
   this.diskCache.trimToSize(length);
   StreamUtils.copyStream(is, fos, length, progressBar, this.progressHandler, this);
   bitmap = decodeFile(file);
  }
  catch (Exception e)
  {
   e.printStackTrace();
   this.failedUrls.put(url, "0");
   file.delete();
  } finally {
   if (is != null)
   {
    try {
     is.close();
    }
    catch (Exception e) {
     e.printStackTrace();
    }

   }

   if (fos != null)
   {
    try {
     fos.close();
    }
    catch (IOException e) {
     e.printStackTrace();
    }
   }
  }

  return bitmap;
 }

 /**
  * Returns null when the file is missing or unreadable (FileNotFoundException is an IOException)
  * or when memory runs out.
  */
 private Bitmap decodeFile(File file)
 {
  Bitmap result = null;
  FileInputStream in = null;
  try {
   BitmapFactory.Options o = new BitmapFactory.Options();
   o.inJustDecodeBounds = true;
   in = new FileInputStream(file);
   BitmapFactory.decodeStream(in, null, o);
   in.close();
   int IMAGE_MAX_SIZE = 0;
   if (this.smallImage)
   {
    IMAGE_MAX_SIZE = 100;
   }
   else {
    IMAGE_MAX_SIZE = 480;
   }

   int scale = 1;
   int width_tmp = o.outWidth;
   int height_tmp = o.outHeight;
   // Halves while both halves stay at or above the target. Example with target 480: 2000x1500
   // halves once to 1000x750, then 375 < 480 stops the loop, so scale is 2.
   while (true)
   {
    if ((width_tmp / 2 < IMAGE_MAX_SIZE) || (height_tmp / 2 < IMAGE_MAX_SIZE)) {
     break;
    }
    width_tmp /= 2;
    height_tmp /= 2;
    scale *= 2;
   }
   BitmapFactory.Options o2 = new BitmapFactory.Options();
   o2.inSampleSize = scale;
   o2.inPreferredConfig = Bitmap.Config.RGB_565;
   o2.inPurgeable = true;
   o2.inInputShareable = true;
   in = new FileInputStream(file);
   result = BitmapFactory.decodeStream(in, null, o2);
  }
  catch (IOException e)
  {
  } catch (OutOfMemoryError e) {
   Log.e("OutOfMemoryError", "OutOfMemoryError");
  } finally {
   if (in != null)
   {
    try {
     in.close();
    }
    catch (IOException e) {
     e.printStackTrace();
    }
   }
  }

  return result;
 }

 /**
  * Drops older queued requests for this view, pushes the new one under the stack's lock and wakes
  * the loader thread; the thread is started on first use only.
  */
 private void enqueue(String url, Activity activity, ImageView imageView)
 {
  this.requestQueue.removeRequests(imageView);
  DisplayRequest displayRequest = new DisplayRequest(this, url, imageView, activity);
  synchronized (this.requestQueue.requests) {
   this.requestQueue.requests.push(displayRequest);
   this.requestQueue.requests.notifyAll();
  }

  if (this.loaderThread.getState() == Thread.State.NEW)
   this.loaderThread.start();
 }

 /**
  * Percent-encodes each character in the pattern's Unicode range using the platform-default
  * charset and turns spaces into %20, so "a b.png" becomes "a%20b.png"; all other characters pass
  * through unchanged.
  */
 private final String encodeUrl(String url)
 {
  String pattern = "[\\u4e00-\\u9fa5]";
  Pattern p = Pattern.compile(pattern);
  Matcher m = p.matcher(url);
  while (m.find()) {
   String chartemp = m.group(0);
   String strTemp = URLEncoder.encode(chartemp);
   url = url.replace(chartemp, strTemp);
  }

  if (url.indexOf(" ") >= 0)
   url = url.replaceAll(" ", "%20");
  return url;
 }

 public void clearMemoryCache()
 {
  this.memoryCache.clear();
 }

 public void display(String url, Activity activity, ImageView imageView)
 {
  if (imageView != null) {
   imageView.setTag(R.id.imageview_scaletype, imageView.getScaleType());
   this.viewUrls.put(imageView, url);
  }
  boolean displayProgress = false;
  try {
   // A view whose tag is a Boolean keeps smallImage true and takes displayProgress from that tag.
   // A null or non-Boolean tag throws here, and the catch picks the 480 px size.
   this.smallImage = true;
   if (imageView != null) {
    Boolean o = (Boolean)imageView.getTag();
    displayProgress = o.booleanValue(); 
   }
  }
  catch (Exception e)
  {
   displayProgress = false;
   this.smallImage = false;
  }
  if ((this.placeholderResId == R.drawable.icon_bg) || (this.errorResId == R.drawable.icon_bg))
  {
   if (this.smallImage) {
    this.placeholderResId = R.drawable.icon_bg;
    this.errorResId = R.drawable.icon_bg;
   }
   else
   {
    this.placeholderResId = R.drawable.icon_bg;
    this.errorResId = R.drawable.icon_bg; }
  }
  Bitmap bitmap = this.memoryCache.get(url);
  if ((bitmap != null) && (imageView != null)) {
   imageView.setImageBitmap(bitmap);
   hideProgress(url);
  } else if ((this.failedUrls.remove(url) != null) && (imageView != null)) {
   // The failure mark is taken off here: the error image is shown once more, the next display downloads again.
   imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
   imageView.setImageResource(this.errorResId);
   hideProgress(url);
  } else {
   bitmap = decodeFile(this.diskCache.getFile(url));
   if ((bitmap != null) && (imageView != null)) {
    imageView.setImageBitmap(bitmap);
    hideProgress(url);
   } else {
    if (imageView != null) {
     imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
     imageView.setImageResource(this.placeholderResId);
    }

    // With displayProgress true, no request is queued: the placeholder stays and only the progress
    // bar is hidden.
    if (displayProgress)
     hideProgress(url);
    else
     enqueue(url, activity, imageView);
   }
  }
 }

 public void displayWithProgress(String url, Activity activity, ImageView imageView, ProgressBar progressBar, Handler handler)
 {
  // The bar is registered before display so that display's hideProgress calls can find it. The
  // handler is a single shared field, read when the loader thread copies a download.
  this.progressBars.put(url, progressBar);
  progressBar.setVisibility(View.VISIBLE);
  display(url, activity, imageView);
  this.progressHandler = handler;
 }

}
