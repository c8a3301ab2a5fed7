/*
 * Receives the EgamePay result, passes it on through the charger's stored payInfo callback, and
 * logs an EgameAgent event. Success maps to onSuccess; failure and cancel both map to onFailed.
 */
package com.belsanex.cn.ganga.aiyouxi.stub;

import android.util.Log;

import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import java.util.HashMap;
import java.util.Map;

final class PayListener implements EgamePayListener {
	private ChargerImpl charger;

	PayListener(ChargerImpl charger) {
		this.charger = charger;
	}

	@Override
	public final void paySuccess(Map params) {
		Log.e("", params.get("toolsPrice") + "");
		// payInfo is read when the callback fires, so it belongs to the charger's most recent pay
		// or charge call.
		if (this.charger.payInfo.payCallback != null) {
			this.charger.payInfo.payCallback.onSuccess("pay success");
		}
		EgameAgent.onEvent(this.charger.context, "payment success");
	}

	@Override
	public final void payFailed(Map params, int errorInt) {
		if (this.charger.payInfo.payCallback != null) {
			this.charger.payInfo.payCallback.onFailed("pay payFailed");
		}
		Log.e("", params.get("toolsPrice") + "" + errorInt);

		// The numeric error code is sent as an event parameter named errorInt.
		Map<String, String> m = new HashMap<String, String>();
		m.put("errorInt", String.valueOf(errorInt));
		EgameAgent.onEvent(this.charger.context, "errorInt", m);
	}

	@Override
	public final void payCancel(Map params) {
		if (this.charger.payInfo.payCallback != null) {
			this.charger.payInfo.payCallback.onFailed("pay cancelled");
		}
		Log.e("", "payment cancelled");
		EgameAgent.onEvent(this.charger.context, "payment cancelled");
	}
}
