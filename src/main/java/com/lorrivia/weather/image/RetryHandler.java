/*
 * Tells the shared HttpClient whether to resend a request after an IOException, allowing at most
 * one retry.
 */
package com.lorrivia.weather.image;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

class RetryHandler implements HttpRequestRetryHandler {

	public boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {
		// executionCount is 1 after the first failure, so a retry may follow; at 2 the request has
		// already run twice.
		if (executionCount >= 2) {
			return false;
		}
		
		if (exception instanceof NoHttpResponseException) {
			return true;
		}
		
		if (exception instanceof UnknownHostException) {
			return true;
		}
		
		if (exception instanceof UnknownServiceException) {
			return true;
		}
		
		if (exception instanceof SocketException) {
			return true;
		}
		
		// SSLHandshakeException is an IOException but not a SocketException, so it reaches this
		// check and is not retried.
		if (exception instanceof SSLHandshakeException) {
			return false;
		}
		
		HttpRequest request = (HttpRequest)context.getAttribute( 
                ExecutionContext.HTTP_REQUEST);
		
		// Any other failure is retried only for requests without a body, such as GET; a request
		// carrying an entity is not resent.
		return (!(request instanceof HttpEntityEnclosingRequest));
	}

}
