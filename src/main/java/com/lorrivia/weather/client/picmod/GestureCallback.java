package com.lorrivia.weather.client.picmod;

/**
 * Receives gestures from the touch detectors. Scroll deltas are measured since the last handled
 * move. Fling velocities arrive negated, in pixels per second.
 */
public interface GestureCallback {
	/**
	 * Gesture changes image translation
	 * 
	 * @param dx translation change in x direction
	 * @param dy translation change in y direction
	 */
	public void scroll(float dx, float dy);

	/**
	 * 
	 * Gesture changes image zoom level
	 * 
	 * @param dZoom
	 *            zoom factor relative to the current zoom level
	 * @param x   x-coordinate around which to zoom
	 * @param y   y-coordinate around which to zoom
	 */
	public void zoom(float dZoom, float x, float y);

	/**
	 * Gesture flings the image
	 * 
	 * @param x
	 *           x position of the touch
	 * @param y
	 *            y position of the touch
	 * @param velocityX
	 *            fling velocity in x direction
	 * @param velocityY
	 *            fling velocity in y direction
	 */
	public void fling(float x, float y, float velocityX, float velocityY);
}
