/*
 * Fluent setters on one RequestConfig; build returns that same object, so later setter calls still
 * change it. Unset fields keep Java defaults: mode 0 means GET, timeout 0 means no timeout, and
 * headers stays null, so headers must be set before HttpClient uses the config.
 */
package cn.egame.terminal.usersdk.a;

import java.util.Map;

final class RequestConfigBuilder {
    private final RequestConfig config = new RequestConfig();

    RequestConfigBuilder setHeaders(Map<String, String> headers) {
        config.headers = headers;
        return this;
    }

    RequestConfigBuilder setMode(int mode) {
        config.mode = mode;
        return this;
    }

    RequestConfigBuilder setTimeout(int timeout) {
        config.timeout = timeout;
        return this;
    }

    RequestConfigBuilder setRetryCount(int retryCount) {
        config.retryCount = retryCount;
        return this;
    }

    RequestConfig build() {
        return config;
    }
}
