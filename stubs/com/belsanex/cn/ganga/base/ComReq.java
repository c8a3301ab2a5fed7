// Stand-in: the host framework's API.
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Its login server, plain: code 0 with a token and user id computed from the sign-in code, 1 for an empty one. */
public final class ComReq {
	public void request(Activity activity, IPW req, int requestCode, int responseCode, IHttpListener listener) {
		String code = new IPR(req.toByteArray()).readUTF8AsStringWithLength(2);
		IPW resp = new IPW();
		if (code.isEmpty()) {
			resp.write(1);
		} else {
			resp.write(0);
			resp.writeUTF8WithLength(UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString(), 2);
			resp.writeUTF8WithLength(String.valueOf(code.hashCode() & 0x7fffffff), 2);
		}
		listener.response(true, new IPR(resp.toByteArray()), "");
	}
}
