// Stand-in for the Egame billing SDK (cannot be had here): it answers unpaid unless a test's own call sets another answer.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public final class EgamePay {
	public static final int PAID = 0, UNPAID = 1, CANCELLED = 2;
	public static final int ERROR_UNPAID = -1;
	private static int nextAnswer = UNPAID;

	/** For tests only: the answer of the next pay; the one after is unpaid again. */
	public static void answerNextPay(int answer) {
		nextAnswer = answer;
	}

	public static void init(Activity activity) {
		Log.i("EgamePay", "init " + activity.getPackageName());
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Map<String, String> result = new HashMap<String, String>(params);
		int answer = nextAnswer;
		nextAnswer = UNPAID;
		if (answer == PAID) {
			listener.paySuccess(result);
		} else if (answer == CANCELLED) {
			listener.payCancel(result);
		} else {
			listener.payFailed(result, ERROR_UNPAID);
		}
	}

	public static void exit(Activity activity, EgameExitListener listener) {
		listener.exit();
	}

	public static void moreGame(Activity activity) {
		Toast.makeText(activity, "more games", Toast.LENGTH_SHORT).show();
	}
}
