/*
 * Stand-in for the error type of the Facebook sign-in SDK (com.facebook), which no package registry
 * serves. The stand-in feed dialog reports a cancelled post with it.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

	public FacebookException(String message) {
		super(message);
	}
}
