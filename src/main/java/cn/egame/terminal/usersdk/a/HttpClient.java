/*
 * Runs each request on a shared cached thread pool and retries up to retryCount extra times until
 * a 200 arrives. It then posts exactly one callback to the main looper. A 200 body goes to
 * onSuccess; otherwise onFailure gets the last status seen, or -1 if the last attempt threw. One
 * instance is created lazily and shared.
 */
package cn.egame.terminal.usersdk.a;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP off the main thread; the answer comes on the main thread.
 */
final class HttpClient {
    interface Callback {
        void onSuccess(String body);

        /** status: the HTTP status, or -1 when no answer came. */
        void onFailure(int status);
    }

    private static HttpClient instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    void request(final String url, final RequestConfig config, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                String body = null;
                // With retryCount 1 there are at most two attempts. A non-200 reply leaves body
                // null and loops again, and a body read ends the loop early.
                for (int attempt = 0; body == null && attempt <= config.retryCount; attempt++) {
                    try {
                        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                        conn.setRequestMethod(config.mode == 0 ? "GET" : "POST");
                        conn.setConnectTimeout(config.timeout);
                        conn.setReadTimeout(config.timeout);
                        for (Map.Entry<String, String> h : config.headers.entrySet()) {
                            conn.setRequestProperty(h.getKey(), h.getValue());
                        }
                        status = conn.getResponseCode();
                        // Only 200 counts; any other 2xx or redirect status also ends in
                        // onFailure.
                        if (status == HttpURLConnection.HTTP_OK) {
                            // The \A delimiter makes next() return the whole stream as one token.
                            // An empty body has no token, so the empty-string fallback still
                            // reports success.
                            Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
                            body = in.hasNext() ? in.next() : "";
                            in.close();
                        }
                        conn.disconnect();
                    } catch (IOException e) {
                        // Reset so that an attempt that throws after an earlier non-200 reports
                        // -1, not the older status.
                        status = -1;
                    }
                }
                final int finalStatus = status;
                final String finalBody = body;
                // Callbacks always run on the main thread, so they may touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalBody != null) {
                            callback.onSuccess(finalBody);
                        } else {
                            callback.onFailure(finalStatus);
                        }
                    }
                });
            }
        });
    }
}
