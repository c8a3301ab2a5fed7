// Stand-in for the Egame sign-in SDK (cannot be had here): start answers a fresh sign-in code.
package egame.terminal.usersdk;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

public final class EgameUser {
	public static void start(Activity activity, int appId, CallBackListener listener) {
		listener.onSuccess(appId + "-" + UUID.randomUUID());
	}

	public static void onResume(Activity activity) {
		Log.i("EgameUser", "resume");
	}

	public static void onPause(Activity activity) {
		Log.i("EgameUser", "pause");
	}
}
