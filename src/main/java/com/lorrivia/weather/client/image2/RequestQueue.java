/*
 * Holds pending DisplayRequests in a Stack: enqueue pushes onto it and LoaderThread pops the
 * newest first.
 */
package com.lorrivia.weather.client.image2;

import android.widget.ImageView;

import java.util.Stack;

class RequestQueue
{
  Stack requests;
  final ImageLoader loader;

  RequestQueue(ImageLoader loader)
  {
    this.loader = loader;
    this.requests = new Stack();
  }

  /**
   * Removes every request whose view is the same object (== comparison) as imageView; any
   * exception simply ends the scan.
   */
  public void removeRequests(ImageView imageView)
  {
    int requestsSize = this.requests.size();
    try {
      if (requestsSize != 0) {
        int i = 0;
        while (i < this.requests.size()) {
          DisplayRequest request = (DisplayRequest)this.requests.get(i);
          if (request.view == imageView) {
            // 删除后不前进，下一个元素已移到当前位置
            this.requests.remove(i);
            continue;
          }
          i++;
        }
      }
    }
    catch (Exception e)
    {
    }
  }
}
