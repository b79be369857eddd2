/*
 * Stand-in for the activity lifecycle helper of the Facebook sign-in SDK (com.facebook), which no
 * package registry serves. Written from TryingClotheDetailActivity, which forwards each lifecycle
 * call to it. It keeps the screen's Session: made and made active in onCreate (still open if it
 * was open when the screen was saved), active again in onResume, closed in onDestroy.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {
	private static final String SAVED_OPENED = "com.facebook.UiLifecycleHelper.opened";

	private final Session session;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		// The activity goes unused here; the real helper uses it for login results.
		this.session = new Session(callback);
	}

	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.getBoolean(SAVED_OPENED)) {
			session.reopen();
		}
		Session.setActiveSession(session);
	}

	public void onResume() {
		Session.setActiveSession(session);
	}

	/** Nothing runs in the background, so there is nothing to stop. */
	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(SAVED_OPENED, session.isOpened());
	}

	/**
	 * The stand-in starts no activity for a result, so there is nothing to hand to the caller's
	 * callback (any type the caller chooses).
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data, Object callback) {
	}

	public void onDestroy() {
		session.close();
	}
}
