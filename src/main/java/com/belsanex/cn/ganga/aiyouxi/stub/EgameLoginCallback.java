/*
 * Passes the EgameUser login result on to UserManagerImpl. A success string goes to the server
 * login request with the same activity and ext. Failure and cancel are both reported as login
 * failures with fixed messages.
 */
package com.belsanex.cn.ganga.aiyouxi.stub;

import android.app.Activity;

import egame.terminal.usersdk.CallBackListener;

final class EgameLoginCallback implements CallBackListener {
	private final Activity activity;
	private final Object ext;
	private UserManagerImpl manager;

	EgameLoginCallback(UserManagerImpl manager, Activity activity, Object ext) {
		this.manager = manager;
		this.activity = activity;
		this.ext = ext;
	}

	@Override
	public final void onSuccess(String result) {
		this.manager.requestServerLogin(activity, ext, result);
	}

	@Override
	public final void onFailed(int result) {
		this.manager.onLoginFailed("login failded", ext);
	}

	@Override
	public final void onCancel() {
		this.manager.onLoginFailed("login cancel", ext);
	}
}
