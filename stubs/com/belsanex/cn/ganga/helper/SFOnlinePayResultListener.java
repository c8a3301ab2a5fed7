// Stand-in: the host framework's API.
package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onSuccess(String result);
	void onFailed(String result);
}
