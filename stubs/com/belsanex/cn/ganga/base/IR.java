// Stand-in: the host framework's API.
package com.belsanex.cn.ganga.base;

public final class IR {
	/** The base path of the adapter's resources. */
	public static String Base() {
		return "/assets/";
	}
}
