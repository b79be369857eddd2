/*
 * Declares only a constructor, so run is ShareThread's, unchanged.
 */
package com.lorrivia.weather.client;

/**
 * The same start of the Facebook share, run again by retryShare.
 */
class RetryShareThread extends ShareThread {

	RetryShareThread(TryingClotheDetailActivity activity) {
		super(activity);
	}
}
