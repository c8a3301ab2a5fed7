package com.belsanex.cn.ganga.aiyouxi.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;

import com.belsanex.cn.ganga.aiyouxi.a.AppConfig;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayExtend;
import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 
 * The class <code>EgamePayExtend</code> creates an order and then pays it
 * through the Egame pay sdk
 *
 */
public final class EgamePayExtend extends PayExtend implements DoAfter{
	Context context;
	PayExtendInfo payInfo;

	
	/**
	 * payinfo must be a PayExtendInfo, or this cast throws.
	 */
	public EgamePayExtend(Context context, PayInfo payinfo) {
		this.context = context;
		payInfo = (PayExtendInfo) payinfo;
	}

	/**
	 * The exception is dropped and only the tag reaches payCallback. Nothing happens when
	 * payCallback is null.
	 */
	@Override
	public final void afterFailed(String tag, Exception exception) {
		if (payInfo.payCallback != null) {
			payInfo.payCallback.onFailed(tag);
		}
	}

	@Override
	public final void afterSuccess(SFOrder order) {
		startPay(order);
	}

	/**
	 * Start pay use Egame sdk
	 * @param order
	 */
	private void startPay(SFOrder order) {

		/**
		 * 计费参数封装
		 */
		HashMap<String, String> payParams = new HashMap<String, String>();
		// toolsPrice：商品价格，单位为元
		int gamePrice = SFMoney.createFromRMBFen(new BigDecimal(payInfo.unitPrice)).multiply(
				new BigDecimal(payInfo.defaultCount)).valueOfRMBYuan().intValue();
		
		// Whole yuan: the fen unit price times defaultCount, e.g. 200 fen × 3 = 600 fen, sent as
		// "6".
		payParams.put("toolsPrice", String.valueOf(gamePrice));
		
		payParams.put("cpParams", order.orderId); // 扩展字段 cpParams：订单号
		/**
		 * payMode 为 0 时 priority 为 other，否则为 sms
		 */
		boolean other = (AppConfig.getInstance().payMode == 0);
		Log.e("aiyouxi", " payType = " + AppConfig.getInstance().payMode);
		// payMode 0 selects other channels; any other value forces SMS.
		if (other) {
			payParams.put("priority", "other");
			payParams.put("useSmsPay", "false");
		} else {
			payParams.put("priority", "sms"); // 使用短信支付
			payParams.put("useSmsPay", "true");
		}
		
		Log.e("aiyouxi", " payParams = "+payParams);
		// context must be an Activity, or the cast throws.
		EgamePay.pay((Activity) context, payParams,new EgamePayResultListener(this));
	}
	

	/**
	 * Pay extend: creates the order, then pays it in afterSuccess
	 * @param context
	 * @param payInfo
	 */
	@Override
	public final void payExtend(Context context, PayInfo payInfo) {
		// Set these before createOrder, because afterSuccess and afterFailed read them.
		this.context = context;
		this.payInfo = (PayExtendInfo) payInfo;
		this.payInfo.isCharge = false;
		createOrder(this.context, this.payInfo, this, null);
	}

}
