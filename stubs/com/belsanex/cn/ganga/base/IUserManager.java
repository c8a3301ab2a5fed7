// Stand-in: the host framework's API.
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

public interface IUserManager {
	void login(Activity activity, Object ext);
	void logout(Activity activity, Object ext);
	void setUserListener(Activity activity, SFOnlineLoginListener listener);
}
