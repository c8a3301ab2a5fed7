/*
 * Sends gift code requests to the base URL in the egame_gift_server string resource and tags each
 * one with the device's Android id. It turns the raw HttpClient callback into a GiftCallback. A
 * nonzero code field or an unparsable body becomes onError; otherwise a GiftResult is filled and
 * passed to onResult. It also copies text to the clipboard.
 */
package cn.egame.terminal.usersdk.a;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The gift server, found through the setting egame_gift_server.
 */
final class GiftApi {
    /** Gets (state 0) or searches (state 1) a code of the gift. */
    static void requestGift(Context context, int id, int state, final GiftCallback callback) {
        String url = context.getString(ResUtil.getStringId("egame_gift_server", context))
                + "/gift/request?id=" + id + "&state=" + state;
        // POST with a 10 s timeout and a single attempt; the parameters travel in the query string
        // and nothing is written to the body.
        RequestConfig config = new RequestConfigBuilder().setHeaders(getHeaders(context)).setMode(1)
                .setTimeout(10000).setRetryCount(0).build();
        HttpClient.getInstance().request(url, config, new HttpClient.Callback() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    int code = json.getInt("code");
                    // Code 0 means success. Other server codes reach the caller unchanged, while
                    // JSON errors map to -1, the same value HttpClient uses when no answer came.
                    if (code != 0) {
                        callback.onError(code);
                        return;
                    }
                    GiftResult result = new GiftResult();
                    result.status = json.optInt("status");
                    result.activateCode = json.optString("activate_code");
                    callback.onResult(result);
                } catch (JSONException e) {
                    callback.onError(-1);
                }
            }

            @Override
            public void onFailure(int status) {
                callback.onError(status);
            }
        });
    }

    static Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<String, String>();
        // String.valueOf turns a null Android id into the text null instead of leaving the header
        // out.
        headers.put("deviceId", String.valueOf(
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
        return headers;
    }

    static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("activate code", text));
    }
}
