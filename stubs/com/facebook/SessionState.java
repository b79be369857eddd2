/*
 * Stand-in for the session state of the Facebook sign-in SDK (com.facebook), which no package
 * registry serves. TryingClotheDetailActivity asks only isOpened() and isClosed(); the stand-in
 * Session moves from CREATED to OPENED when the share opens it and to CLOSED when its screen goes.
 */
package com.facebook;

public enum SessionState {
	/**
	 * Three states only; the real enum has more.
	 */
	CREATED, OPENED, CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}

	public boolean isClosed() {
		return this == CLOSED;
	}
}
