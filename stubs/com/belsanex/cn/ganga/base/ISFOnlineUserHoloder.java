// Stand-in: the host framework's API.
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

public final class ISFOnlineUserHoloder {
	public static SFOnlineUser createUser(Activity activity, String id, String userName, String token) {
		return new SFOnlineUser(id, userName, token);
	}
}
