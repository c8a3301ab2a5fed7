// Stand-in: the host framework's API.
package com.belsanex.cn.ganga.helper;

public interface SFOnlineLoginListener {
	void onLoginSuccess(SFOnlineUser user, Object ext);
	void onLoginFailed(String reason, Object ext);
	void onLogout(Object ext);
}
