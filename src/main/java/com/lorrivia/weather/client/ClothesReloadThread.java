/*
 * Calls loadTrouserPage off the UI thread, using the trouserPage value that the activity holds
 * when run starts.
 */
package com.lorrivia.weather.client;

class ClothesReloadThread extends Thread{

	final LoadMoreButtonListener callerListener;
	ClothesReloadThread(LoadMoreButtonListener listener){
		super();
		callerListener = listener;
	}
	
	@Override
	public void run(){
		callerListener.activity.loadTrouserPage(callerListener.activity.trouserPage);
	}
}
