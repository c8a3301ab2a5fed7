/*
 * Payment adapter. pay and charge store the context and the PayInfo, mark whether the call is a
 * charge, and call createOrder with this object as the DoAfter callback. On success the order id
 * goes to EgamePay.pay as pass-through data, together with the price, the item name and the SMS
 * setting from AppConfig. PayListener then reports the outcome through the stored payInfo.
 */
package com.belsanex.cn.ganga.aiyouxi.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;

import com.belsanex.cn.ganga.aiyouxi.a.AppConfig;
import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public final class ChargerImpl extends Charger implements DoAfter {
	
	// pay and callback state
	Context context;
	/**
	 * Each pay or charge call overwrites this. afterFailed and PayListener read it, so it has to
	 * be set before createOrder calls back.
	 */
	PayInfo payInfo;


	@Override
	public final void pay(Context context, PayInfo payInfo) {
		this.context = context;
		payInfo.isCharge = false;
		this.payInfo = payInfo;

		this.createOrder(context, payInfo, this, null);
	}

	@Override
	public final void charge(Context context, PayInfo payInfo) {
		this.context = context;
		payInfo.isCharge = true;
		this.payInfo = payInfo;
		this.createOrder(context, payInfo, this, null);
	}

	@Override
	public final void afterFailed(String result, Exception e) {
		if (payInfo.payCallback != null) {
			payInfo.payCallback.onFailed(result);
		}
	}

	@Override
	public final void afterSuccess(SFOrder order) {
		startEgamePay(order);

	}
	
	private void startEgamePay(SFOrder order) {
	    Map<String, String> payParams = new HashMap<String, String>();
	    // Unit price times defaultCount is converted through SFMoney. intValue on the BigDecimal
	    // drops any fractional part, so a total that works out to 4.5 is sent as "4".
	    payParams.put("toolsPrice", String.valueOf(SFMoney.createFromRMBFen(new BigDecimal(payInfo.unitPrice)).multiply(new BigDecimal(payInfo.defaultCount)).valueOfRMBYuan().intValue())); //道具价格
	    payParams.put("toolsName", this.payInfo.itemName);//道具名称
	    payParams.put("cpParams", order.orderId);//cp透传参数
	    
	    // A payMode of 0 from AppConfig turns SMS payment off; any other value puts SMS first.
	    if (AppConfig.getInstance().payMode == 0) {
	        payParams.put("priority", "other");
	        payParams.put("useSmsPay", "false");//true:表示启用短信支付, false:不启用短信支付
	    } else {
	        payParams.put("priority", "sms");
	        payParams.put("useSmsPay", "true");//true:表示启用短信支付, false:不启用短信支付
	    }
	    Log.e("", " payParams = " + payParams);

	    // context must be an Activity, or this cast throws.
	    EgamePay.pay((Activity) this.context, payParams, new PayListener(this));
	  }


}
