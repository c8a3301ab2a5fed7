// Stand-in: the host framework's API.
package com.belsanex.cn.ganga.base;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Writes big-endian binary. */
public final class IPW extends ByteArrayOutputStream {
	/** A UTF-8 string after its length in lengthBytes bytes. */
	public void writeUTF8WithLength(String s, int lengthBytes) {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		for (int i = lengthBytes - 1; i >= 0; i--) {
			write(b.length >>> (8 * i));
		}
		write(b, 0, b.length);
	}
}
