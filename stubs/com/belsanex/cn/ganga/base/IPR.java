// Stand-in: the host framework's API.
package com.belsanex.cn.ganga.base;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Reads big-endian binary. */
public final class IPR {
	private final ByteBuffer in;

	public IPR(byte[] data) {
		in = ByteBuffer.wrap(data);
	}

	public int readI32() {
		return in.getInt();
	}

	public short readI16() {
		return in.getShort();
	}

	public int readU8() {
		return in.get() & 0xff;
	}

	/** A UTF-8 string after its length in lengthBytes bytes. */
	public String readUTF8AsStringWithLength(int lengthBytes) {
		int length = 0;
		for (int i = 0; i < lengthBytes; i++) {
			length = (length << 8) | readU8();
		}
		byte[] b = new byte[length];
		in.get(b);
		return new String(b, StandardCharsets.UTF_8);
	}
}
