/*
 * Deletes any cached copy of the package, then streams a fresh one from the server into the same
 * file in 8 KB chunks. Every failure is swallowed. A missing stream ends with no file, and an
 * error during the copy closes and deletes the partial file.
 */
package com.lorrivia.weather.client.upload.callback;

import android.content.Context;

import com.lorrivia.weather.image.NetworkClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Replaces the update package in the external cache: drops a stale shangshang.apk, then fetches
 * the current one from the update server (the host CommunityApi.getCurrentVersion asks). Blocks,
 * so it runs on the caller's worker thread. When the fetch fails no file is left behind.
 */
public class ApkCleaner {

    private static final String APK_NAME = "shangshang.apk";
    private static final String APK_URL = "http://www.picshare.example/" + APK_NAME;

    public static void clean(Context context) {
        File apk = new File(context.getExternalCacheDir().getAbsoluteFile() + "/" + APK_NAME);
        if (apk.exists()) {
            // Deleted before the download, so a failed fetch leaves no old package behind.
            apk.delete();
        }

        InputStream in = NetworkClient.openStream(APK_URL);
        if (in == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(apk);
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            // Setting out to null marks a complete copy, so the finally block keeps the file.
            out = null;
        } catch (Exception e) {
        } finally {
            try {
                in.close();
                if (out != null) {
                    // The copy stopped part way: no half file is left for the installer.
                    out.close();
                    apk.delete();
                }
            } catch (Exception e) {
            }
        }
    }
}
