/*
 * Relays the Egame SDK's outcome for a purchase started by EgamePayExtend: success, failure and
 * cancel each notify the pay callback in the extension's PayExtendInfo when one is set, log a
 * line, and report an event through EgameAgent. The extension's context and payInfo fields are
 * read only when a result arrives, so they must still be set then.
 */
package com.belsanex.cn.ganga.aiyouxi.stub;

import android.util.Log;

import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 支付结果回调<br>
 * 将支付结果转给 payCallback，并通过 EgameAgent 上报事件
 *
 */
final class EgamePayResultListener implements EgamePayListener {

    /**
     * Dereferenced without a null check in every result method, so it must be non-null.
     */
    private EgamePayExtend extension = null;

    EgamePayResultListener(EgamePayExtend extension){
        this.extension = extension;
    }

    @Override
    public final void paySuccess(Map payResult) {

        // Read only for the log line; concatenation prints null if the key is absent.
        Object price = payResult.get("toolsPrice");
        String toastPaySuccess = "道具" + price + "支付成功";
        Log.e("aiyouxi", toastPaySuccess);
        if (extension.payInfo.payCallback != null) {
            extension.payInfo.payCallback.onSuccess("pay success");
        }

        EgameAgent.onEvent(extension.context, "payment success");
    }


    @Override
    public final void payFailed(Map payResult, int errorInt) {
        // The caller gets a fixed tag; the error code goes only to the log and the event map.
        if (extension.payInfo.payCallback != null) {
            extension.payInfo.payCallback.onFailed("pay payFailed");
        }
        Object price = payResult.get("toolsPrice");
        String toastPayFailed = "道具" + price + "支付失败：错误代码：" + errorInt;
        Log.e("aiyouxi", toastPayFailed);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("errorInt", String.valueOf(errorInt));

        EgameAgent.onEvent(extension.context, "errorInt",map);
    }


    @Override
    public final void payCancel(Map payResult) {
        // Cancellation reaches the caller as a failure, told apart only by its tag.
        if (extension.payInfo.payCallback != null) {
            extension.payInfo.payCallback.onFailed("pay cancelled");
        }
        Log.e("aiyouxi", "payment cancelled");
        EgameAgent.onEvent(extension.context, "payment cancelled");
    }
}
