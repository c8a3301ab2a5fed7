/*
 * Runs the whole integration once as a printed walk-through instead of assertions, and every
 * callback and screen state becomes a line of output. The adapter calls run in host order:
 * lifecycle, login, pay, charge, payExtend, extend, exit, logout and pause. The gift part seeds a
 * current and an overdue pack, opens the current one and gets and copies a code. It then opens and
 * toggles the title dialog.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import cn.egame.terminal.usersdk.a.GiftDetailPage;
import cn.egame.terminal.usersdk.a.Globals;
import cn.egame.terminal.usersdk.server.GiftServer;

import com.belsanex.cn.ganga.aiyouxi.stub.AdapterFactory;
import com.belsanex.cn.ganga.aiyouxi.stub.PayExtendFactory;
import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: does the host framework's part for the adapter, then opens the gift screen as its caller would. */
@RunWith(RobolectricTestRunner.class)
public class Example implements SFOnlineLoginListener, SFOnlinePayResultListener, SFOnlineExitListener {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    public void onLoginSuccess(SFOnlineUser user, Object ext) { say("login success: user " + user.id + ", token " + user.token); }
    public void onLoginFailed(String reason, Object ext) { say("login failed: " + reason); }
    public void onLogout(Object ext) { say("logout: " + ext); }
    public void onSuccess(String result) { say("pay: " + result); }
    public void onFailed(String result) { say("pay: " + result); }
    public void onSDKExit(boolean exit) { say("exit: " + exit); }

    private static void say(String s) {
        System.out.println("[example] " + s);
    }

    /**
     * Fills an item priced in fen; 200 fen × 3 is the 6 yuan the first pay sends.
     */
    private PayInfo item(PayInfo info, int fen, int count) {
        info.itemName = "gem";
        info.unitPrice = fen;
        info.defaultCount = count;
        info.payCallback = this;
        return info;
    }

    /**
     * Views are found through the activity itself, because once shown the page's root is the
     * activity's content.
     */
    private int id(String name, String type) {
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    private TextView view(String name) {
        return (TextView) activity.findViewById(id(name, "id"));
    }

    /**
     * Unlike the test's await, this does not fail on timeout: after about ten seconds it returns,
     * and the next print shows whatever state was reached.
     */
    private void waitUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void run() throws Exception {
        AdapterFactory factory = new AdapterFactory();
        factory.activityStub().onCreate(activity);
        factory.activityStub().onResume(activity);
        factory.userManager().setUserListener(activity, this);
        // Each callback prints as it arrives through the listener methods above.
        factory.userManager().login(activity, "example");
        factory.charger().pay(activity, item(new PayInfo(), 200, 3)); // unpaid: the billing stand-in's answer
        factory.charger().charge(activity, item(new PayInfo(), 0, 1)); // no order
        // Priced 100 fen × 2, 200 fen in all, paid through payExtend.
        new PayExtendFactory().payExtend(activity, item(new PayExtendInfo(), 100, 2));
        // The key here is lower case, while the test uses MOREGAME, and the printed toast shows
        // whether it was recognized.
        factory.extend().setData(activity, "moreGame", null);
        say("more game shows: " + ShadowToast.getTextOfLatestToast());
        factory.exiter().exit(activity, this);
        factory.userManager().logout(activity, "example");
        factory.activityStub().onPause(activity);

        GiftServer server = new GiftServer(activity.getString(id("egame_gift_server", "string")));
        // Returns the id used to build the detail URL; S-1 is handed out before S-2.
        int pack = server.add("Starter pack", null, "by Jan 31", "100 gems", "30 days", "in the shop", false, "S-1", "S-2");
        // Seeded but never opened; it only sits on the server beside the current pack.
        server.add("Old pack", null, "by Jan 1", "10 gems", "over", "in the shop", true, "OLD-1");
        // Set before opening, as the page's caller must, so Stats counts under this name.
        Globals.currentPage = "GameGiftDetails";
        GiftDetailPage.getInstance(activity).fetchGift(server.detailUrl(pack));
        // The name view exists in the activity only once the page has been shown.
        waitUntil(() -> view("game_gift_name") != null);
        say("gift screen: " + view("game_gift_name").getText() + ", " + view("egame_gift_item_remain_textView").getText()
                + ", button " + view("btn_get_num").getText());
        view("btn_get_num").performClick();
        // Waits for the Get reply to fill the code text, which should be S-1.
        waitUntil(() -> view("tv_activate_code").getText().length() > 0);
        say("after get: code " + view("tv_activate_code").getText() + ", button " + view("btn_get_num").getText());
        view("btn_copy_activate_code").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        say("after copy: " + clipboard.getPrimaryClip().getItemAt(0).getText() + ", " + ShadowToast.getTextOfLatestToast());
        view("egame_activity_titiletv").performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        say("title dialog: " + shadowOf(dialog).getMessage());
        // Toggling replaces the brief dialog with the expanded one, and the newlines are printed
        // as bars to keep the output on one line.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        say("after toggle: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().replace('\n', '|'));
        server.stop();
    }
}
