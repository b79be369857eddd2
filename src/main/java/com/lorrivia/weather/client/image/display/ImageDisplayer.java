package com.lorrivia.weather.client.image.display;

/**
 * The kind of display a DisplayOptions asks for; only its class name is read, as part of the
 * memory-cache key (DisplayOptions.toString).
 */
public interface ImageDisplayer {
}
