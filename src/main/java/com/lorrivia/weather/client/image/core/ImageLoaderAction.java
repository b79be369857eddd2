package com.lorrivia.weather.client.image.core;

import com.lorrivia.weather.client.image.ImageLoadListener;

/**
 * What the engine does on a load event, run by ImageLoadTask in the background before the
 * engine's listener hears of the same event on the UI thread.
 */
public interface ImageLoaderAction extends ImageLoadListener {
}
