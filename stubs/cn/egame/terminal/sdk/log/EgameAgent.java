// Stand-in for the Egame analytics SDK (cannot be had here): it logs what it is told.
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class EgameAgent {
	public static void onResume(Context context) {
		Log.i("EgameAgent", "resume");
	}

	public static void onPause(Context context) {
		Log.i("EgameAgent", "pause");
	}

	public static void onEvent(Context context, String event) {
		Log.i("EgameAgent", event);
	}

	public static void onEvent(Context context, String event, Map<String, String> values) {
		Log.i("EgameAgent", event + " " + values);
	}
}
