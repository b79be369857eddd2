/*
 * Holds the detail screen for Facebook's result handling; it has no methods and keeps only that
 * reference.
 */
package com.lorrivia.weather.client;

/**
 * Handed to UiLifecycleHelper.onActivityResult for results of Facebook screens. The screen starts
 * none for a result, so nothing arrives here.
 */
class ActivityResultCallback {
	final TryingClotheDetailActivity activity;

	ActivityResultCallback(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}
}
