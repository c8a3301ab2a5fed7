/*
 * Reads the game server's reply to the login request and reports the outcome to UserManagerImpl. A
 * failed request, a nonzero status byte or an empty token each become onLoginFailed with an empty
 * message.
 */
package com.belsanex.cn.ganga.aiyouxi.stub;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IHttpListener;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

final class LoginResponseListener implements IHttpListener {
	private final Object ext;
	private final Activity activity;
	private UserManagerImpl manager;

	LoginResponseListener(UserManagerImpl manager, Object ext, Activity activity) {
		this.manager = manager;
		this.ext = ext;
		this.activity = activity;
	}

	@Override
	public final void response(boolean result, IPR reader, String msg) {
		Log.e("ganga", "result=" + result);
		if (result) {
			int code = reader.readU8();
			if (code == 0) {
				// Both strings are read with a 2-byte length prefix, token first and then user id,
				// in the same format requestServerLogin uses to write its field.
				String token = reader.readUTF8AsStringWithLength(2);
				String userId = reader.readUTF8AsStringWithLength(2);

				if ((token != null) && (token.length() > 0)) {
					// The user id fills both id arguments of createUser.
					SFOnlineUser user = ISFOnlineUserHoloder.createUser(this.activity,
							userId, userId, token);
					this.manager.onLoginSuccess(user, this.ext);
				} else {
					this.manager.onLoginFailed("", ext);
				}
			} else {
				this.manager.onLoginFailed("", ext);
			}
		} else {
			this.manager.onLoginFailed("", ext);
		}
	}
}
