/*
 * Login adapter. login starts EgameUser with the configured appId. The string it returns is
 * written with a 2-byte length prefix and sent through ComReq, and LoginResponseListener turns the
 * reply into onLoginSuccess or onLoginFailed. Those events and onLogout go to the listener set
 * through setUserListener, and are dropped while none is set. logout only sends the notice; it
 * makes no SDK call.
 */
package com.belsanex.cn.ganga.aiyouxi.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.aiyouxi.a.AppConfig;
import com.belsanex.cn.ganga.base.ComReq;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import egame.terminal.usersdk.EgameUser;

public final class UserManagerImpl implements IUserManager,
		SFOnlineLoginListener {

	/**
	 * Message codes for the login exchange: 0x53 for the request and 0x54 for its reply.
	 */
	private static int loginRequestCode = 0x53;
	private static int loginResponseCode = loginRequestCode + 1;

	private SFOnlineLoginListener userListener;

	@Override
	public final void login(Activity activity, Object ext) {
		EgameUser.start(activity, AppConfig.getInstance().appId,
				new EgameLoginCallback(this, activity, ext));
	}

	/**
	 * result is the string EgameUser passed to EgameLoginCallback on success; ext is handed
	 * through to the final success or failure report.
	 */
	public final void requestServerLogin(Activity activity, final Object ext, String result) {
		IPW req = new IPW();
		req.writeUTF8WithLength(result, 2);
		new ComReq().request(activity, req, loginRequestCode, loginResponseCode, new LoginResponseListener(this, ext, activity));

		
	}


	@Override
	public final void logout(Activity activity, Object ext) {
		onLogout(ext);
	}

	@Override
	public final void setUserListener(Activity activity, SFOnlineLoginListener listener) {
		userListener = listener;
	}

	@Override
	public final void onLogout(Object ext) {
		if (userListener != null) {
			userListener.onLogout(ext);
		}
	}

	@Override
	public final void onLoginSuccess(SFOnlineUser user, Object ext) {
		if (userListener != null) {
			userListener.onLoginSuccess(user, ext);
		}
	}

	@Override
	public final void onLoginFailed(String result, Object ext) {
		if (userListener != null) {
			userListener.onLoginFailed(result, ext);
		}
	}
}
