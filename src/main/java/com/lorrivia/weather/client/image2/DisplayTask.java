/*
 * Runs on the UI thread after a download to show its result in the view, then hides any progress
 * bar registered for the URL.
 */
package com.lorrivia.weather.client.image2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lorrivia.weather.client.R;

class DisplayTask
  implements Runnable
{
  Bitmap bitmap;
  ImageView view;
  String url;
  final ImageLoader loader;

  public DisplayTask(ImageLoader loader, Bitmap bitmap, ImageView view, String url)
  {
    this.loader = loader;
    this.bitmap = bitmap;
    this.view = view;
    this.url = url;
  }

  public void run()
  {
    if (this.view != null) {
      // Restores the scale type that display saved under this tag id, because the placeholder and
      // error images switch the view to CENTER_CROP.
      ImageView.ScaleType tag = (ImageView.ScaleType)this.view.getTag(R.id.imageview_scaletype);
      if (tag != null) {
        this.view.setScaleType(tag);
      }
      if (this.bitmap != null) {
        this.view.setImageBitmap(this.bitmap);
      } else {
        this.view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.view.setImageResource(this.loader.errorResId);
      }
    }

    this.loader.hideProgress(this.url);
  }
}
