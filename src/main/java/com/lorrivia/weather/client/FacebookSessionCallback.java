/*
 * Forwards every Facebook session change to onSessionStateChanged, which ShareThread also calls
 * directly when the session is already open.
 */
package com.lorrivia.weather.client;

import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback {
	final TryingClotheDetailActivity activity;

	FacebookSessionCallback(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		activity.onSessionStateChanged(session, state, exception);
	}
}
