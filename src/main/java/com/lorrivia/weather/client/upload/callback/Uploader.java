/*
 * Runs one upload on its own thread. run opens the connection and writes the whole body with a
 * declared length. A 2xx reply is read as UTF-8 text and reported once to the ResultCallback:
 * onSuccess gets a Region whose code holds the reply, while onError gets the status or the
 * exception text. Both callbacks run on this upload thread, not on the thread that started it.
 */
package com.lorrivia.weather.client.upload.callback;

import com.lorrivia.weather.client.upload.result.Region;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Sends one prepared request body on its own thread. A 2xx answer goes to onSuccess with the body
 * in Region.code; no answer, a non-2xx status or any other failure goes to onError. An https
 * address is checked through TrustAllManager.
 */
class Uploader extends Thread {
    private final String url;
    private final String method;
    private final String contentType;
    /**
     * Its length is declared to the connection before writing, so the array must keep the same
     * length between construction and run.
     */
    private final byte[] body;
    private final ResultCallback callback;

    Uploader(String url, String method, String contentType, byte[] body, ResultCallback callback) {
        this.url = url;
        this.method = method;
        this.contentType = contentType;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        // Assigned only after the whole reply was read; every failure path returns before the
        // success report below, so onSuccess is never reached without it.
        String result;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn instanceof HttpsURLConnection) {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[] { new TrustAllManager(this) }, null);
                ((HttpsURLConnection) conn).setSSLSocketFactory(context.getSocketFactory());
            }
            // Thirty seconds for the connection and for each read wait; a timeout surfaces as an
            // exception and so ends in onError.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod(method);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            // Fixed-length streaming sends Content-Length up front and requires exactly
            // body.length bytes to be written; an empty array sends a length of 0.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();

            // getResponseCode waits for the reply; a 404, for example, ends as onError("HTTP
            // 404"), and the finally block still disconnects before the return completes.
            int status = conn.getResponseCode();
            if (status < 200 || status > 299) {
                callback.onError("HTTP " + status);
                return;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] b = new byte[8 * 1024];
            int len;
            // Copies the reply in 8 KiB chunks until read reports the end of the stream.
            while ((len = in.read(b)) != -1) {
                buffer.write(b, 0, len);
            }
            in.close();
            result = buffer.toString("UTF-8");
        } catch (Exception e) {
            callback.onError(e.toString());
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Runs after the finally block, so the connection is already closed when onSuccess is
        // called, and an exception thrown by onSuccess is not caught here and is never turned into
        // an onError call.
        Region region = new Region();
        region.setCode(result);
        callback.onSuccess(region);
    }
}
