// Stand-in: the host framework's API.
package com.belsanex.cn.ganga.base;

public interface IHttpListener {
	void response(boolean result, IPR reader, String msg);
}
