/*
 * Tests the aiyouxi adapter stubs under Robolectric. It covers the activity stub's lifecycle
 * hooks, login through the user manager, pay and charge through the charger, payExtend, exit and
 * extend calls. The test class is itself every listener the adapter calls back, and each callback
 * is recorded as a string in events. The adapter's calls into the payment and user SDKs are
 * observed through ShadowLog tags.
 */
package com.belsanex.cn.ganga.aiyouxi.stub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;

import com.belsanex.cn.ganga.aiyouxi.a.AppConfig;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterFactoryTest implements SFOnlineLoginListener, SFOnlinePayResultListener, SFOnlineExitListener {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final AdapterFactory factory = new AdapterFactory();
	/**
	 * Ordered record of every callback; tests compare its toString with the expected sequence.
	 */
	private final List<String> events = new ArrayList<String>();
	private SFOnlineUser user;

	public void onLoginSuccess(SFOnlineUser u, Object ext) { user = u; events.add("login " + ext); }
	public void onLoginFailed(String reason, Object ext) { events.add("failed " + reason); }
	public void onLogout(Object ext) { events.add("logout " + ext); }
	public void onSuccess(String result) { events.add(result); }
	public void onFailed(String result) { events.add(result); }
	public void onSDKExit(boolean exit) { events.add("exit " + exit); }

	@After
	public void resetPayMode() {
		// AppConfig is a shared singleton, so a payMode set in one test would otherwise carry into
		// the next.
		AppConfig.getInstance().payMode = 0;
	}

	private static String log(String tag) {
		StringBuilder sb = new StringBuilder();
		// Joins every message logged under the tag, each followed by a bar, so the order of
		// messages is part of what tests compare.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) sb.append(item.msg).append('|');
		return sb.toString();
	}

	/**
	 * unitPrice is in fen. The helper fills the same fields on PayInfo and PayExtendInfo and
	 * routes pay callbacks to this test.
	 */
	private PayInfo payInfo(PayInfo info, int unitPrice, int count) {
		info.itemName = "gem";
		info.unitPrice = unitPrice;
		info.defaultCount = count;
		info.payCallback = this;
		return info;
	}

	@Test
	public void lifecycleInitsPayAndTracksForeground() throws Exception {
		ActivityStubImpl stub = (ActivityStubImpl) factory.activityStub();
		stub.onCreate(activity);
		assertTrue(log("EgamePay").contains("init"));
		stub.onResume(activity);
		stub.onPause(activity);
		// Resume and pause each log once under EgameUser and once under EgameAgent, and joining
		// the two logs gives the doubled sequence.
		assertEquals("resume|pause|resume|pause|", log("EgameUser") + log("EgameAgent"));

		// foreground is private, so it is read by reflection.
		Field foreground = ActivityStubImpl.class.getDeclaredField("foreground");
		foreground.setAccessible(true);
		stub.onStop(activity); // Robolectric's own process is in the foreground
		assertTrue(foreground.getBoolean(stub));
		// An empty process list makes the next onStop treat this app as in the background.
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
				Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
		stub.onStop(activity);
		assertFalse(foreground.getBoolean(stub));
		// A later resume sets the flag back even though the process list is still empty.
		stub.onResume(activity);
		assertTrue(foreground.getBoolean(stub));
	}

	@Test
	public void loginThroughSignInAndServerThenLogout() {
		factory.userManager().setUserListener(activity, this);
		factory.userManager().login(activity, "ext");
		// Login completes before login returns here, and the ext value passes through to
		// onLoginSuccess.
		assertEquals("[login ext]", events.toString());
		assertEquals(36, user.token.length());
		assertTrue(user.id.matches("\\d+"));
		factory.userManager().logout(activity, "bye");
		assertEquals("logout bye", events.get(1));
	}

	@Test
	public void loginFailures() {
		UserManagerImpl manager = (UserManagerImpl) factory.userManager();
		manager.setUserListener(activity, this);
		// Five failure paths are driven directly, without login; each one must reach onLoginFailed
		// and none may reach onLoginSuccess.
		new EgameLoginCallback(manager, activity, null).onCancel();
		new EgameLoginCallback(manager, activity, null).onFailed(3);
		manager.requestServerLogin(activity, null, ""); // the server answers code 1
		LoginResponseListener response = new LoginResponseListener(manager, null, activity);
		response.response(false, null, "timeout");
		response.response(true, new IPR(new byte[] {0, 0, 0, 0, 1, 'u'}), ""); // empty token
		// Only the two sign-in failures carry a reason text; the server and response failures
		// report an empty reason.
		assertEquals("[failed login cancel, failed login failded, failed , failed , failed ]", events.toString());
		assertNull(user);
	}

	@Test
	public void payAndChargeSendWholeYuanAndAnswerTheCallback() {
		assertEquals(0, AppConfig.getInstance().appId); // the hidden configuration is not read: fallback
		EgamePay.answerNextPay(EgamePay.PAID);
		// 200 fen × 3 = 600 fen, sent as toolsPrice=6 in whole yuan; the parameters are read from
		// the log with the empty tag.
		factory.charger().pay(activity, payInfo(new PayInfo(), 200, 3));
		String params = log("");
		for (String p : new String[] {"toolsPrice=6", "toolsName=gem", "priority=other", "useSmsPay=false", "cpParams="})
			assertTrue(params, params.contains(p));

		PayInfo charge = payInfo(new PayInfo(), 100, 1);
		EgamePay.answerNextPay(EgamePay.CANCELLED);
		factory.charger().charge(activity, charge);
		// charge marks the PayInfo as a charge before paying.
		assertTrue(charge.isCharge);
		// Nothing is queued for this pay, and it ends in payFailed with an errorInt -1 agent log.
		factory.charger().pay(activity, payInfo(new PayInfo(), 100, 1));
		// A zero unit price makes no order: it ends in order failed and adds no EgameAgent entry,
		// which keeps three lines for the three real payments.
		factory.charger().pay(activity, payInfo(new PayInfo(), 0, 1));
		assertEquals("[pay success, pay cancelled, pay payFailed, order failed]", events.toString());
		assertEquals("payment success|payment cancelled|errorInt {errorInt=-1}|", log("EgameAgent"));

		// payMode 1 switches to SMS, giving priority=sms and useSmsPay=true in either order in the
		// log.
		AppConfig.getInstance().payMode = 1;
		factory.charger().pay(activity, payInfo(new PayInfo(), 100, 1));
		assertTrue(log("").matches("(?s).*(priority=sms.*useSmsPay=true|useSmsPay=true.*priority=sms).*"));
	}

	@Test
	public void payExtendPaysAnOrderForEachInfo() {
		PayExtendFactory payExtend = new PayExtendFactory();
		EgamePay.answerNextPay(EgamePay.PAID);
		// 150 fen × 2 = 300 fen, logged under aiyouxi as toolsPrice=3.
		payExtend.payExtend(activity, payInfo(new PayExtendInfo(), 150, 2));
		// A defaultCount of 0 makes no order, and payExtend clears an isCharge flag set
		// beforehand.
		PayInfo second = payInfo(new PayExtendInfo(), 100, 0);
		second.isCharge = true;
		payExtend.payExtend(activity, second);
		assertFalse(second.isCharge);
		EgamePay.answerNextPay(EgamePay.CANCELLED);
		// The queued cancel is used by the first of these two pays; the second, with nothing
		// queued, fails.
		payExtend.payExtend(activity, payInfo(new PayExtendInfo(), 100, 1));
		payExtend.payExtend(activity, payInfo(new PayExtendInfo(), 100, 1));
		assertEquals("[pay success, order failed, pay cancelled, pay payFailed]", events.toString());
		assertTrue(log("aiyouxi").contains("toolsPrice=3"));
	}

	@Test
	public void exitAndExtend() {
		factory.exiter().exit(activity, this);
		// An ExitListener built without an activity reports exit false on cancel, while exit
		// through the exiter reports true.
		new ExitListener(null, this).cancel();
		assertEquals("[exit true, exit false]", events.toString());

		// Unknown keys and role data show no toast; only the MOREGAME key does.
		factory.extend().setData(activity, "other", null);
		factory.extend().setRoleData(activity, "1", "r", "2", "3", "s");
		assertNull(ShadowToast.getLatestToast());
		factory.extend().setData(activity, "MOREGAME", null);
		assertEquals("more games", ShadowToast.getTextOfLatestToast());
	}
}
