/*
 * Installs a downloaded update. After ApkCleaner.clean runs, it looks for shangshang.apk in the
 * external cache directory and reports the outcome to the callback. When the file is present, it
 * hands the file to the package installer through a VIEW intent.
 */
package com.lorrivia.weather.client;

import android.content.Intent;
import android.net.Uri;

import com.lorrivia.weather.client.upload.callback.ApkCleaner;
import com.lorrivia.weather.client.upload.callback.ResultCallback;

import java.io.File;

/**
 * 安装APK
 */
class InstallApkThread extends Thread {
	private final ResultCallback callback;
	final MainActivity activity;

	InstallApkThread(final MainActivity activity, //
			final ResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void run() {
		ApkCleaner.clean(this.activity);

		final File file = new File(this.activity.getExternalCacheDir()
				.getAbsoluteFile() + "/shangshang.apk");
		// onSuccess receives null, not a Region, and is called before the install intent starts. A
		// missing file reports onError with a failure message instead.
		if (file.exists()) {
			this.callback.onSuccess(null);
			final Intent intent = new Intent("android.intent.action.VIEW");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			this.activity.startActivity(intent);
		} else {
			this.callback.onError("更新失败");
		}
	}
}
