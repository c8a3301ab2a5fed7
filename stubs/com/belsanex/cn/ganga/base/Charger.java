// Stand-in: the host framework's API.
package com.belsanex.cn.ganga.base;

import android.content.Context;

import java.util.UUID;

/** Its order server, plain: a fresh order id, or a failure for a non-positive price or count. */
public abstract class Charger implements ICharger {
	protected final void createOrder(Context context, PayInfo payInfo, DoAfter doAfter, Object ext) {
		order(payInfo, doAfter);
	}

	static void order(PayInfo payInfo, DoAfter doAfter) {
		if (payInfo.unitPrice <= 0 || payInfo.defaultCount <= 0) {
			doAfter.afterFailed("order failed", new IllegalArgumentException("price and count must be positive"));
		} else {
			doAfter.afterSuccess(new SFOrder(UUID.randomUUID().toString()));
		}
	}
}
