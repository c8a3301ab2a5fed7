/*
 * Delegates payExtend to a single EgamePayExtend built on first use. Later calls reuse it, so its
 * constructor only ever sees the first call's context and payInfo.
 */
package com.belsanex.cn.ganga.aiyouxi.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IPayExtend;
import com.belsanex.cn.ganga.base.PayInfo;

public class PayExtendFactory implements IPayExtend {

	private EgamePayExtend payExtend;

	@Override
	public void payExtend(Context context, PayInfo payInfo) {
		if(payExtend==null){
			payExtend = new EgamePayExtend(context, payInfo);
		}
		
		payExtend.payExtend(context, payInfo);
	} 
	

}
