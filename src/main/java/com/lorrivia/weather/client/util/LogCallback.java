/*
 * Receives Logger.logError reports in place of Log.e: the caller tag, the message and the
 * throwable.
 */
package com.lorrivia.weather.client.util;

public interface LogCallback {
	void report(String tag, String msg, Throwable e);
}
