/*
 * Runs MainActivity.loadDefaultClothes on a separate thread, not on the caller's thread.
 */
package com.lorrivia.weather.client;

class MainDataLoadThread extends Thread {
	final MainActivity activity;
	MainDataLoadThread(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.loadDefaultClothes();
	}
}
