/*
 * Stand-in for the request of the Facebook sign-in SDK (com.facebook), which no package registry
 * serves. Written from TryingClotheDetailActivity.uploadPhoto. No network: the photo upload answers
 * at once, through its Callback, with a new id for the photo it was given.
 */
package com.facebook;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicLong;

public class Request {

	/** Hears the answer of the request (TryingClotheDetailActivity's upload callback). */
	public interface Callback {
		void onCompleted(Response response);
	}

	private static final AtomicLong photoIds = new AtomicLong();

	private final Callback callback;

	private Request(Callback callback) {
		this.callback = callback;
	}

	public static Request newUploadPhotoRequest(Session session, Bitmap image, Callback callback) {
		return new Request(callback);
	}

	/** Gives the photo an id, hands the answer to the callback and returns it. */
	public Response executeAndWait() {
		// No network: the id comes from a counter, where the real request uploads the photo to
		// Facebook.
		Response response = new Response(String.valueOf(photoIds.incrementAndGet()));
		callback.onCompleted(response);
		return response;
	}
}
