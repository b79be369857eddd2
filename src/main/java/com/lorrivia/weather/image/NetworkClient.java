/*
 * Downloads HTTP content through one shared, pooled Apache HttpClient and, separately, through
 * HttpURLConnection. getInstance builds the static client on first use, together with a
 * ConnectivityManager reference, and fetchBytes depends on that client. fetchBytes sends a GET
 * with the device's language, decompresses gzip bodies and collects the body through readStream.
 * It returns null for any non-200 status or failure. openStream instead returns the raw response
 * stream for a URL whose CJK characters and spaces encodeUrl has percent-encoded.
 */
package com.lorrivia.weather.image;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class NetworkClient {

    private static ConnectivityManager connectivityManager;

    public static int retryCount = 0;

    private static NetworkClient instance = null;

    static DefaultHttpClient httpClient = null;

    public static String proxyHost = "10.0.0.172";

    public static int proxyPort = 8080;

    public static boolean useProxy = false;

    public static String proxyUser = "";

    public static boolean cacheEnabled = false;

    public static NetworkClient getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkClient();
        }

        // The client and the ConnectivityManager are set up together only while httpClient is
        // null, so normally once per process.
        if (httpClient == null) {
            initHttpClient();
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        return instance;
    }

    /**
     * Builds the shared client with these settings: 30 s to connect, 50 s to wait for data and 30
     * s to get a pooled connection. It uses a 24 KB socket buffer and allows up to 200 connections
     * in total and 20 per route. Plain http goes to port 80 and https to port 443 through a
     * thread-safe connection manager.
     */
    private static void initHttpClient() {
        HttpParams params = new BasicHttpParams();

        params.setParameter(
                CoreConnectionPNames.CONNECTION_TIMEOUT, new Integer(30000)); // 30s
        params.setParameter(
                CoreConnectionPNames.SO_TIMEOUT,
                new Integer(50000)); // 50s
        params.setLongParameter(ClientPNames.CONN_MANAGER_TIMEOUT, 30000); // 30s

        // Turning off Expect: 100-continue makes requests with a body send it at once instead of
        // first waiting for the server's interim reply.
        params.setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

        params.setParameter(
                CoreConnectionPNames.SOCKET_BUFFER_SIZE,
                new Integer(24 * 1024));

        ConnManagerParams.setMaxTotalConnections(params, 200);
        ConnManagerParams.setMaxConnectionsPerRoute(
                params, new ConnPerRouteBean(20));

        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));
        registry.register(new Scheme("https", SSLSocketFactory
                .getSocketFactory(), 443));
        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

        httpClient = new DefaultHttpClient(ccm, params);
        // Each failed execution is passed to RetryHandler, which decides whether the client sends
        // the request again.
        httpClient.setHttpRequestRetryHandler(new RetryHandler());
    }

    /**
     * Reads the stream to its end in 30 KB chunks and returns all bytes collected. It returns null
     * if reading throws IOException or runs out of memory, and closes both streams afterwards.
     */
    private byte[] readStream(InputStream inputStream) {
        byte[] content = null;
        ByteArrayOutputStream outputStream = null;

        try {
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[30 * 1024];
            while (true) {
                int readSize = inputStream.read(buffer);
                if (readSize == -1) {
                    break;
                }

                outputStream.write(buffer, 0, readSize);
            }
            content = outputStream.toByteArray();
        } catch (IOException e) {
        } catch (OutOfMemoryError e) {
        } finally {
            try {
                outputStream.close();
                inputStream.close();
            } catch (IOException e) {
            }
        }

        return content;
    }

    /**
     * Opens a plain HttpURLConnection with 30 s connect and read timeouts, separate from the
     * pooled client, and returns its response stream, which the caller must close. Any exception,
     * such as a malformed URL or an error status making getInputStream throw, yields null.
     */
    public static InputStream openStream(String urlString) {
        InputStream input = null;

        try {
            URL url = new URL(encodeUrl(urlString));

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);

            input = connection.getInputStream();
        } catch (Exception e) {

        }

        return input;
    }

    private static final String encodeUrl(String url) {

        // Finds characters in the range U+4E00 to U+9FA5 one at a time. Each is replaced
        // everywhere by its percent-encoded form in the platform default charset, so a repeat of
        // the same character later finds nothing left to replace.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(url);
        String match = null;
        String encoded = url;

        while (m.find()) {
            match = m.group(0);
            encoded = encoded.replace(match, java.net.URLEncoder.encode(match));
        }

        // Spaces become %20 rather than the + that URLEncoder would give, so "a b" becomes
        // "a%20b".
        if (encoded.indexOf(" ") >= 0) {
            encoded = encoded.replaceAll(" ", "%20");
        }

        return encoded;
    }

    public byte[] fetchBytes(String urlString) {
        try {
            HttpGet httpGet = new HttpGet(urlString);
            // Built from the default locale; for example language en and country US give "en-us".
            httpGet.setHeader("Accept-Language", (Locale.getDefault().getLanguage()
                    + "-" + Locale.getDefault().getCountry()).toLowerCase());

            HttpResponse httpResponse = httpClient.execute(httpGet);
            int statusCode = httpResponse.getStatusLine().getStatusCode();

            HttpEntity entity = httpResponse.getEntity();
            // Only a 200 response with a body yields bytes; any other status takes the branch
            // below and ends in null.
            if (entity != null && statusCode == HttpStatus.SC_OK) {
                if (httpResponse.getEntity().getContentEncoding() != null
                        && httpResponse.getEntity().getContentEncoding()
                        .getValue().toLowerCase().indexOf("gzip") >= 0) {
                    // A gzip body is first buffered whole as compressed bytes, then decompressed
                    // while readStream copies it.
                    GZIPInputStream gzipStream = new GZIPInputStream(new ByteArrayInputStream(
                            EntityUtils.toByteArray(entity)));
                    return readStream(gzipStream);
                } else {
                    return readStream(entity.getContent());
                }
            } else if (entity != null) {
                // Reading the body to its end releases the pooled connection.
                entity.consumeContent();
            }
        } catch (IOException exp) {

        } catch (NullPointerException exp) {

        }

        // Reached for non-200 responses, a missing entity, an IOException, or a
        // NullPointerException such as when getInstance never built the client.
        return null;
    }
}
