// Stand-in: the host framework's API.
package com.belsanex.cn.ganga.helper;

public final class SFOnlineUser {
	public final String id;
	public final String userName;
	public final String token;

	public SFOnlineUser(String id, String userName, String token) {
		this.id = id;
		this.userName = userName;
		this.token = token;
	}
}
