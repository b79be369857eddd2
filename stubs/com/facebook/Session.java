/*
 * Stand-in for the session of the Facebook sign-in SDK (com.facebook), which no package registry
 * serves. Written from TryingClotheDetailActivity's calls. No network and no login screen: the
 * UiLifecycleHelper makes the active session, and open() signs the stand-in user in at once and
 * tells the session's StatusCallback, as the share flow asks.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {

	/** Told of every change of the session's state (TryingClotheDetailActivity's session callback). */
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession;

	private final StatusCallback callback;

	private SessionState state = SessionState.CREATED;

	private String accessToken;

	Session(StatusCallback callback) {
		this.callback = callback;
	}

	/** The session of the screen last created or resumed; null before any. */
	public static Session getActiveSession() {
		return activeSession;
	}

	static void setActiveSession(Session session) {
		activeSession = session;
	}

	/** Signs the stand-in user in and tells the callback that the session is open. */
	public void open() {
		signIn();
		setState(SessionState.OPENED);
	}

	/** Opened again after the screen was re-created; the screen's onResume delivers it. */
	void reopen() {
		signIn();
		state = SessionState.OPENED;
	}

	void close() {
		setState(SessionState.CLOSED);
	}

	private void signIn() {
		// A fixed token; the real session gets its token from Facebook login.
		accessToken = "standin-user";
	}

	private void setState(SessionState newState) {
		state = newState;
		callback.call(this, newState, null);
	}

	/** The stand-in user's token once open, else null. */
	public String getAccessToken() {
		return accessToken;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public SessionState getState() {
		return state;
	}

	/** The stand-in starts no login screen, so no activity result is the session's: false. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Always false; the real session returns true for its login activity's result.
		return false;
	}
}
