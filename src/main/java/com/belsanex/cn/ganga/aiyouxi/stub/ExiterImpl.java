/*
 * Passes exit to EgamePay.exit and wraps the caller's listener in an ExitListener, which reports
 * the choice as true or false.
 */
package com.belsanex.cn.ganga.aiyouxi.stub;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;

import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

public final class ExiterImpl implements IExiter {

	@Override
	public final void exit(Activity activity, SFOnlineExitListener exitListener) {
		EgamePay.exit(activity, new ExitListener(this,exitListener));
	}

}
