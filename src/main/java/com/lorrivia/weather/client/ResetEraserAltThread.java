/*
 * Background thread that reloads the picture for ResetEraserAltClickListener through loadPicture.
 */
package com.lorrivia.weather.client;

class ResetEraserAltThread extends Thread {
	final ResetEraserAltClickListener resetListener;

	ResetEraserAltThread(ResetEraserAltClickListener resetListener) {
		super();
		this.resetListener = resetListener;
	}

	@Override
	public void run() {
		resetListener.activity.loadPicture();
	}

}
