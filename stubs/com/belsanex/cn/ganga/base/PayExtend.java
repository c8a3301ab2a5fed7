// Stand-in: the host framework's API.
package com.belsanex.cn.ganga.base;

import android.content.Context;

public abstract class PayExtend implements IPayExtend {
	protected final void createOrder(Context context, PayInfo payInfo, DoAfter doAfter, Object ext) {
		Charger.order(payInfo, doAfter);
	}
}
