/*
 * Background loop that serves DisplayRequests one at a time, newest first, because the queue is a
 * Stack.
 */
package com.lorrivia.weather.client.image2;

import android.graphics.Bitmap;

class LoaderThread extends Thread
  {
    final ImageLoader loader;
	LoaderThread(ImageLoader loader)
	{
	  this.loader = loader;
	}
  

  public void run()
  {
    try {
      while (true) {
        // Waits under the stack's lock until enqueue pushes a request and calls notifyAll; an
        // interrupt during the wait ends the thread.
        synchronized (this.loader.requestQueue.requests) {
          if (this.loader.requestQueue.requests.size() == 0) {
            this.loader.requestQueue.requests.wait();
          }

        }

        if (this.loader.requestQueue.requests.size() != 0)
        {
          DisplayRequest request;
          synchronized (this.loader.requestQueue.requests) {
            // Checked again under the lock because the size test above ran outside it.
            if (this.loader.requestQueue.requests.size() == 0) continue;
            request = (DisplayRequest)this.loader.requestQueue.requests.pop();
          }

          Bitmap bitmap = this.loader.downloadBitmap(request.url);
          if (bitmap != null) {
            this.loader.memoryCache.put(request.url, bitmap);
          }

          if (request.view != null) {
            String tag = (String)this.loader.viewUrls.get(request.view);
            // A view reused for another URL since the request was queued is skipped, though the
            // bitmap is still cached. A null bitmap is still posted, so the view shows the error
            // image.
            if ((tag != null) && (tag.equals(request.url))) {
              DisplayTask task = new DisplayTask(this.loader, bitmap, request.view, request.url);
              request.activity.runOnUiThread(task);
            }

          }

        }

        if (Thread.interrupted()) break;
      }
    }
    catch (InterruptedException e)
    {
    }
  }
}
