/*
 * Runs on a worker thread. An open session goes straight to onSessionStateChanged with no
 * exception. A closed one is opened, and FacebookSessionCallback then reports the new state.
 */
package com.lorrivia.weather.client;

import com.facebook.Session;

/**
 * Starts the Facebook share: with the session open the upload starts at once, otherwise the
 * session is opened and its callback starts the upload.
 */
class ShareThread extends Thread {
	final TryingClotheDetailActivity activity;

	ShareThread(TryingClotheDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Session session = Session.getActiveSession();
		if (session.isOpened()) {
			activity.onSessionStateChanged(session, session.getState(), null);
		} else {
			session.open();
		}
	}
}
