/*
 * Activity lifecycle hooks for the egame SDKs. onCreate initialises EgamePay, onResume and onPause
 * forward to EgameUser and EgameAgent, and the other hooks do nothing. onStop checks the running
 * processes to see whether the app's process is still in the foreground, and clears the foreground
 * flag when it is not.
 */
package com.belsanex.cn.ganga.aiyouxi.stub;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.belsanex.cn.ganga.base.IActivityStub;

import egame.terminal.usersdk.EgameUser;

import java.util.List;

public final class ActivityStubImpl implements IActivityStub {

	@Override
	public final void applicationInit(Activity activity) {
		  
	}

	@Override
	public final void applicationDestroy(Activity activity) {
		  
	}

	@Override
	public final void onCreate(Activity activity) {
		EgamePay.init(activity);
		
	}

	@Override
	public final void onDestroy(Activity activity) {
		
	}

	@Override
	public final void onStop(Activity activity) {
		// 判断程序是否在后台
		ActivityManager am = (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = activity.getApplicationContext().getPackageName();
		// getRunningAppProcesses may return null; the app then counts as not in the foreground.
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		boolean isFrontground = false;
		if (processInfos != null) {
			for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processInfos) {
				// A process counts only if its name equals the package name and its importance is
				// IMPORTANCE_FOREGROUND.
				if (runningAppProcessInfo.processName.equals(packageName)
						&& runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					isFrontground = true;
					break;
				}
			}
		}
		if (!isFrontground) {
			foreground = false;
		}

		
	}

	@Override
	public final void onRestart(Activity activity) {
		
	}
	

	@Override
	public final void onResume(Activity activity) {
		if (!foreground) {
			foreground = true;
			
		}
		EgameUser.onResume(activity);
		EgameAgent.onResume(activity);
	}

	/**
	 * Starts true; only onStop clears it, and only onResume sets it again.
	 */
	private boolean foreground = true;
	
	@Override
	public final void onPause(Activity activity) {
		EgameUser.onPause(activity);
		EgameAgent.onPause(activity);
	}

	@Override
	public final void onNewIntent(Intent data) {
		
	}

	@Override
	public final void onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent data) {
		
	}
	

}
