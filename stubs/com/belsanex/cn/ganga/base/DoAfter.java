// Stand-in: the host framework's API.
package com.belsanex.cn.ganga.base;

public interface DoAfter {
	void afterFailed(String tag, Exception e);
	void afterSuccess(SFOrder order);
}
