// Stand-in: the host framework's API.
package com.belsanex.cn.ganga.base;

public final class IBH {
	/** Decodes nothing: the adapter's hidden configuration is not decoded here. */
	public static byte[] decodeXorVB1(byte[] data, int key) {
		return new byte[0];
	}
}
