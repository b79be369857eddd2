/*
 * Stand-in for the answer to a request of the Facebook sign-in SDK (com.facebook), which no package
 * registry serves. The stand-in photo upload answers with the id it gave the photo.
 */
package com.facebook;

public class Response {
	private final String id;

	Response(String id) {
		this.id = id;
	}

	/** The id of the uploaded photo. */
	public String getId() {
		return id;
	}
}
