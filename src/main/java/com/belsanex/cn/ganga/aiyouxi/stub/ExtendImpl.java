/*
 * Extension hooks. Role data is ignored, and setData acts only on the key "moreGame" in any letter
 * case, calling EgamePay.moreGame; for that key, context must be an Activity.
 */
package com.belsanex.cn.ganga.aiyouxi.stub;

import android.app.Activity;
import android.content.Context;

import cn.egame.terminal.paysdk.EgamePay;

import com.belsanex.cn.ganga.base.IExtend;

public final class ExtendImpl implements IExtend {

	@Override
	public final void setRoleData(Context context, String roleId, String roleName,
			String roleLevel, String serverId, String serverName) {
		
	}

	@Override
	public final void setData(Context context, String key, Object value) {
		if (key.equalsIgnoreCase("moreGame")) {
			EgamePay.moreGame((Activity) context);
		}
		
	}

}
