/*
 * Lifecycle callbacks for one image load, which ImageLoadTask calls in response to numeric event
 * codes.
 */
package com.lorrivia.weather.client.image;

public interface ImageLoadListener {

    public void onLoadStart();
    public void onLoadError(String err);
    public void onLoadCancel();
    public void onLoadSuccess(String imagePath);
    public void onCacheHit();
    public void onCacheMiss(String imagePath);
    public void onPause();
    public void onResume();
    public void onRetry();
    public void onFinish();
}
