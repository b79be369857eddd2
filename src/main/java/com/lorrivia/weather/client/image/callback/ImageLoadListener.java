/*
 * The three sources a bitmap can come from; each is passed as the from argument of
 * DisplayListener.onLoadCompleted.
 */
package com.lorrivia.weather.client.image.callback;

/**
 * Where a displayed bitmap came from.
 */
public enum ImageLoadListener {
    MEMORY_CACHE, DISK_CACHE, URI
}
