/*
 * Encodes RequestParams in memory into either a URL-encoded form or a multipart body, then starts
 * an Uploader thread with the URL, method code, content type and bytes. Both methods return as
 * soon as the thread has started. Encoding errors reach callback.onError on the caller's thread,
 * while the server's answer arrives later on the Uploader's thread. The context and marker
 * arguments are not read here.
 */
package com.lorrivia.weather.client.upload.callback;

import android.content.Context;

import com.lorrivia.weather.client.api.RequestParams;
import com.lorrivia.weather.client.upload.result.Marker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

/**
 * Builds the request bodies and hands them to an Uploader thread, so both calls return at once.
 * The answer reaches the callback on the Uploader's thread.
 */
public class HttpRequests {

    private static final String CHARSET = "UTF-8";
    /**
     * Fixed separator written between multipart parts; the closing one adds two trailing dashes.
     */
    private static final String BOUNDARY = "----picshareFormBoundary7MA4YWxkTrZu0gW";

    /**
     * Sends the params as an application/x-www-form-urlencoded body, in the order they were put.
     */
    public static void send(Context context, String url, RequestParams params, String methodCode,
            ResultCallback callback, Marker marker) {
        try {
            StringBuilder body = new StringBuilder();
            // Keys are read by index, so the body follows insertion order; values are looked up by
            // key.
            for (int i = 0; i < params.size(); i++) {
                String key = params.getKey(i);
                if (i > 0) {
                    body.append('&');
                }
                // URLEncoder turns spaces into '+' and escapes reserved characters: a = "x y" and
                // b = null become a=x+y&b=.
                body.append(URLEncoder.encode(key, CHARSET)).append('=')
                        .append(URLEncoder.encode(text(params.getValue(key)), CHARSET));
            }
            new Uploader(url, methodCode, "application/x-www-form-urlencoded; charset=" + CHARSET,
                    body.toString().getBytes(CHARSET), callback).start();
        } catch (IOException e) {
            // Reported on the calling thread, and no Uploader is started.
            callback.onError(e.toString());
        }
    }

    /**
     * Sends the params as text parts of a multipart/form-data body, followed by one file part
     * named name that carries fileName and the bytes of buf.
     */
    public static void upload(String url, RequestParams params, String methodCode, String fileName,
            String name, byte[] buf, ResultCallback callback, Marker marker) {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int i = 0; i < params.size(); i++) {
                String key = params.getKey(i);
                // Each text part is a boundary line, a disposition naming the key, a text/plain
                // header, a blank line, then the value and CRLF. Keys are written unescaped.
                body.write(("--" + BOUNDARY + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + key + "\"\r\n"
                        + "Content-Type: text/plain; charset=" + CHARSET + "\r\n\r\n"
                        + text(params.getValue(key)) + "\r\n").getBytes(CHARSET));
            }
            body.write(("--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
            // No bytes (the file could not be read) fails the upload through onError.
            body.write(buf);
            // The final boundary ends with "--", closing the body after the file bytes.
            body.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(CHARSET));
            new Uploader(url, methodCode, "multipart/form-data; boundary=" + BOUNDARY,
                    body.toByteArray(), callback).start();
        } catch (Exception e) {
            // Any exception is caught here, runtime ones included, and reported on the calling
            // thread.
            callback.onError(e.toString());
        }
    }

    /**
     * RequestParams keeps null values; they are sent as empty text.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
