/*
 * Background thread that runs loadPicture for ResetEraserClickListener, away from the UI thread.
 */
package com.lorrivia.weather.client;

class ResetEraserThread extends Thread {
	final ResetEraserClickListener resetListener;

	ResetEraserThread(ResetEraserClickListener resetListener) {
		super();
		this.resetListener = resetListener;
	}

	@Override
	public void run() {
		resetListener.activity.loadPicture();

	}

}
