/*
 * Adapts the EgamePay exit choice to SFOnlineExitListener: exit reports true and cancel reports
 * false. A null listener ignores both, and the exiter argument is not kept.
 */
package com.belsanex.cn.ganga.aiyouxi.stub;

import cn.egame.terminal.paysdk.EgameExitListener;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

final class ExitListener implements EgameExitListener {
	private final SFOnlineExitListener listener;

	ExitListener(ExiterImpl exiter, SFOnlineExitListener listener) {
		this.listener = listener;
	}
	

	@Override
	public final void exit() {
		if (this.listener != null)
			this.listener.onSDKExit(true);
	}


	@Override
	public final void cancel() {
		if (this.listener != null) {
			this.listener.onSDKExit(false);
		}
	}
	
}
