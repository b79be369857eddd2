/*
 * Copies a download to its destination in 1 KB chunks, sending a percentage Message to a Handler
 * after each chunk when a progress bar is given.
 */
package com.lorrivia.weather.client.image2;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils
{
  public static void updateProgress(int totalsize, int completesize, ProgressBar progressBar, Handler handler)
  {
    if ((progressBar == null) || (handler == null)) {
      return;
    }
    Message result = Message.obtain();
    // Example: 3072 of 10240 bytes gives 0.3, so what is 30; a total of -1 gives a negative value.
    double fraction = (double) completesize / totalsize;
    int progress = (int)(fraction * 100.0D);
    result.what = progress;

    result.obj = progressBar;
    handler.sendMessage(result);
  }

  public static void copyStream(InputStream in, OutputStream out, int contentLength, ProgressBar progressBar, Handler handler, ImageLoader loader) throws IOException
  {
    try
    {
      byte[] buffer = new byte[1024];

      int completedSize = 0;
      // Stops at end of stream or once loader.stopRequested is true, and a null loader disables
      // that check. The streams are left open for the caller to close.
      while ((loader == null) || (!loader.stopRequested)) {
        int len = in.read(buffer, 0, buffer.length);
        if (len == -1) {
          break;
        }
        completedSize += len;
        if (progressBar != null) {
          updateProgress(contentLength, completedSize, progressBar, handler);
        }
        out.write(buffer, 0, len);
      }
    } catch (IOException e) {
      throw e;
    } catch (Exception e) {
    }
  }
}
