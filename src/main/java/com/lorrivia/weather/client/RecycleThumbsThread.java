/*
 * Releases images for rows outside the visible window on a background thread. It reads the
 * listener's first-visible index and count when run starts.
 */
package com.lorrivia.weather.client;

class RecycleThumbsThread extends Thread{

	final ClothesScrollListener callerListener;
	RecycleThumbsThread(ClothesScrollListener listener){
		super();
		callerListener = listener;
	}
	
	@Override
	public void run(){
		callerListener.activity.recycleImagesOutsideRange(callerListener.activity.trouserRows, callerListener.firstVisible, callerListener.visibleCount);
	}
}
