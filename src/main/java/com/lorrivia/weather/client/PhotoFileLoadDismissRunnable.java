/*
 * Closes the activity's waiting dialog, if it exists. PhotoFileLoadThread posts this to the UI
 * thread on every path once cropUri is set.
 */
package com.lorrivia.weather.client;

class PhotoFileLoadDismissRunnable implements Runnable{
	final PhotoFileLoadThread thread;
	PhotoFileLoadDismissRunnable(PhotoFileLoadThread thread){
		this.thread = thread;
	}
	@Override
	public void run() {
		if(thread.activity.waitingDialog != null){
			thread.activity.waitingDialog.dismiss();
			thread.activity.waitingDialog.cancel();
		}
	}
}
