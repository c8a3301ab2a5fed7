/*
 * Per-request settings read by HttpClient; retryCount counts extra attempts after the first.
 */
package cn.egame.terminal.usersdk.a;

import java.util.Map;

final class RequestConfig {
    Map<String, String> headers;
    int mode; // 0: GET, else POST
    int timeout; // ms
    int retryCount;
}
