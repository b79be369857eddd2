/*
 * Static helpers for free filesystem space, the caller's stack frame for Logger, a cache path that
 * prefers external storage, and a default-trust TLS socket factory.
 */
package com.lorrivia.weather.client.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class AppUtils {
	private static SSLSocketFactory socketFactory;
	
	public static long getFreeSpace(File file) {
		long freeSpace = 0L;
		try {
			StatFs stats = new StatFs(file.getPath());
			// The cast makes the product a long: 4096-byte blocks times 1,000,000 blocks is
			// 4,096,000,000, beyond int's maximum.
			freeSpace = (long) stats.getBlockSize() * stats.getAvailableBlocks();
		} catch (Throwable e) {
			Logger.logError(e.getMessage(), e);
			freeSpace = -1L; // 无法计算空间时返回错误值
		}
		return freeSpace;
	}

	public static StackTraceElement getCallerElement() {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		// 依次是:
		// 0 - VM
		// 1 - java.lang.Thread.getStackTrace()
		// 2 - getCallerElement()
		// 3 - logXxx()
		// 4 - 调用 logXxx() 的方法
		return elements[4];
	}

	public static String getCachePath(Context context, String path) {
		String baseDir = null;

		// The external cache dir comes first when storage is mounted; the internal cache dir is
		// the fallback, used only if it exists.
		if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			File dir = context.getExternalCacheDir();
			if (dir != null) {
				baseDir = dir.getPath();
			}
		}

		if (baseDir == null) {
			File dir = context.getCacheDir();
			if (dir != null && dir.exists()) {
				baseDir = dir.getPath();
			}
		}

		return baseDir + File.separator + path;
	}

	public static void installDefaultTrustSsl() {
		// The factory is built once from the platform default trust store (null KeyStore) and
		// cached. Each call installs it for HttpsURLConnections created afterwards. If building
		// fails, the error is logged and the next call retries.
		if (socketFactory == null) {
			try {
				TrustManagerFactory tmf = TrustManagerFactory
						.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init((KeyStore) null);
				TrustManager[] tms = tmf.getTrustManagers();
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(null, tms, null);
				socketFactory = context.getSocketFactory();
			} catch (Throwable e) {
				Logger.logError(e.getMessage(), e);
			}
		}
		if (socketFactory != null) {
			HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory);
		}
		return;
	}
}
