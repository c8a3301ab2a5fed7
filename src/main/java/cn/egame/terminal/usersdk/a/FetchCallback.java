/*
 * Handles the gift detail reply by parsing the JSON into a new Gift and GiftInfo, storing both on
 * the page and then asking the page to bind them. A malformed body or an HTTP failure only logs a
 * warning, so the page keeps its earlier gift data.
 */
package cn.egame.terminal.usersdk.a;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the gift detail answer into the page and binds it.
 */
class FetchCallback implements HttpClient.Callback {
    final GiftDetailPage page;

    FetchCallback(GiftDetailPage page) {
        this.page = page;
    }

    @Override
    public void onSuccess(String body) {
        try {
            JSONObject json = new JSONObject(body);
            Gift gift = new Gift();
            gift.iconUrl = json.getJSONObject("gift").optString("icon_url");
            JSONObject in = json.getJSONObject("info");
            GiftInfo info = new GiftInfo();
            // getInt throws when id or state is missing, which sends the whole reply to the
            // warning branch; the opt calls default to an empty string or zero instead.
            info.id = in.getInt("id");
            info.name = in.optString("name");
            info.getPeriod = in.optString("get_period");
            info.content = in.optString("content");
            info.exchangeTime = in.optString("exchange_time");
            info.useMethod = in.optString("use_method");
            info.state = in.getInt("state");
            info.remainRatio = (float) in.optDouble("remain_ratio", 0);
            info.searchCount = in.optInt("search_count");
            info.activateCode = in.optString("activate_code");
            info.overdue = in.optInt("overdue");
            // The page fields are assigned only after every field has parsed, so a parse failure
            // never leaves a half-filled GiftInfo on the page.
            page.gift = gift;
            page.giftInfo = info;
            page.bindGiftInfo();
        } catch (JSONException e) {
            Log.w("egame", "bad gift detail: " + body, e);
        }
    }

    @Override
    public void onFailure(int status) {
        Log.w("egame", "gift detail failed: " + status);
    }
}
