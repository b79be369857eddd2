/*
 * Static error logger that tags each message with the calling class, method and line. It sends the
 * report to callback when one is set, or to Log.e otherwise.
 */
package com.lorrivia.weather.client.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
	public static String tag;
	public static LogCallback callback;
	public static boolean verbose;
	public static boolean enabled;
	public static boolean warnEnabled;
	public static boolean infoEnabled;
	public static boolean debugEnabled;
	public static boolean traceEnabled;
	static {
		tag = "";
		verbose = true;
		enabled = true;
		warnEnabled = true;
		infoEnabled = true;
		debugEnabled = true;
		traceEnabled = true;
	}

	private static String formatCaller(StackTraceElement element) {
		String msg;
		String className = element.getClassName();
		className = className.substring(className.lastIndexOf(".") + 1);
		msg = String.format("%s.%s(L:%d)", className,
				element.getMethodName(), element.getLineNumber());
		if (!TextUtils.isEmpty(tag)) {
			msg = tag + ":" + msg;
		}
		return msg;
	}

	public static void logError(String msg, Throwable e) {
		if (enabled) {
			String callerTag = formatCaller(AppUtils.getCallerElement());
			if (callback != null) {
				callback.report(callerTag, msg, e);
			} else {
				Log.e(callerTag, msg, e);
			}
		}
	}
}
