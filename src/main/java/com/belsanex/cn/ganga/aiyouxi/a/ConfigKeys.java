/*
 * Byte-array constants; AppConfig turns resourceSuffix into the name it appends to the base
 * resource path.
 */
package com.belsanex.cn.ganga.aiyouxi.a;

public final class ConfigKeys {
	public static final byte[] resourceSuffix = new byte[]{};
	public static final byte[] secondKey = new byte[]{};
	public static final byte[] thirdKey = new byte[]{};
}
