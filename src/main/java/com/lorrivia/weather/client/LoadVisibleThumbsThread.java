/*
 * Loads images for the rows in view on a background thread. It reads the listener's first-visible
 * index and count when run starts, not at construction.
 */
package com.lorrivia.weather.client;

class LoadVisibleThumbsThread extends Thread{

	final ClothesScrollListener callerListener;
	LoadVisibleThumbsThread(ClothesScrollListener listener){
		super();
		callerListener = listener;
	}
	
	@Override
	public void run(){
		callerListener.activity.loadImagesInRange(callerListener.activity.trouserRows, callerListener.firstVisible,callerListener.visibleCount);
	}
}
