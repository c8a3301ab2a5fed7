/*
 * Drives GiftDetailPage end to end under Robolectric against a GiftServer built on the
 * egame_gift_server URL. Each test seeds a gift with codes and loads it through fetchGift. It then
 * clicks page views by resource name and polls the main looper until the asynchronous reply has
 * been bound. Assertions read texts back through findViewByName, along with the clipboard, toasts,
 * dialogs and the Stats counter. The last test runs HttpClient's retry loop against a flaky local
 * server.
 */
package cn.egame.terminal.usersdk.a;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import cn.egame.terminal.usersdk.server.GiftServer;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class GiftDetailPageTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Read from the same string resource GiftApi uses, so the server built from it is the one the
     * page talks to.
     */
    private final String base = activity.getString(ResUtil.getStringId("egame_gift_server", activity));
    private final GiftServer server;
    private final GiftDetailPage page = GiftDetailPage.getInstance(activity);

    public GiftDetailPageTest() throws Exception {
        server = new GiftServer(base);
        // Stats keys its counts by this name, and opensWithTheGiftsTexts reads the count back
        // under it.
        Globals.currentPage = "GameGiftDetails";
    }

    @After
    public void close() {
        // Each test builds its own server on the same base URL, so the previous one is stopped
        // after every test.
        server.stop();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 500 times with 20 ms sleeps, about ten seconds. Each round drains the paused
        // main looper so that callbacks posted by HttpClient actually run.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition still false when the budget runs out
        // fails with timed out.
        assertTrue("timed out", done.call());
    }

    private TextView view(String name) {
        return (TextView) page.findViewByName(name);
    }

    private String text(String name) {
        return view(name).getText().toString();
    }

    /**
     * The icon URL points at a drawable file in the project, so the image loader can decode it
     * without a network; codes are handed out in the order given.
     */
    private int open(boolean overdue, String... codes) throws Exception {
        int id = server.add("Pack", "file://" + new File("src/main/res/drawable/egame_back.png").getAbsolutePath(),
                "until May", "100 gems", "30 days", "in game", overdue, codes);
        fetch(id);
        return id;
    }

    private void fetch(int id) throws Exception {
        // Cleared first so the wait below sees only the reply to this fetch, not data already on
        // the page.
        page.giftInfo = null;
        page.fetchGift(server.detailUrl(id));
        await(() -> page.giftInfo != null);
    }

    /** Taps and waits until the code, the count or the whole gift on screen changes. */
    private void tap(String name) throws Exception {
        // Snapshot of the code and search count texts. A tap may change them in place or replace
        // giftInfo through a refetch, and either one ends the wait.
        final String before = text("tv_activate_code") + text("tv_search_num");
        final GiftInfo info = page.giftInfo;
        view(name).performClick();
        await(() -> page.giftInfo != info || !before.equals(text("tv_activate_code") + text("tv_search_num")));
    }

    /** Another client takes a code as the given device. */
    private void take(int id, String device) throws Exception {
        // A raw request outside the SDK with its own device id, so the server hands a code to
        // another device; closing the stream is enough to complete it.
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/gift/request?id=" + id + "&state=0").openConnection();
        c.setRequestProperty("deviceId", device);
        c.getInputStream().close();
    }

    @Test
    public void opensWithTheGiftsTexts() throws Exception {
        // The sleep and idle give any stray reply time to arrive and be bound before giftInfo is
        // checked.
        page.fetchGift(""); // no url before: nothing is requested
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.giftInfo);

        int id = open(false, "A1", "A2");
        assertEquals("Pack|until May|100 gems|30 days|in game|Get|100% left", text("game_gift_name") + "|"
                + text("egame_giftdetail_getPeriod") + "|" + text("egame_giftdetail_giftcontent") + "|"
                + text("egame_giftdetail_exchangetime") + "|" + text("egame_giftdetail_usemethd") + "|"
                + text("btn_get_num") + "|" + text("egame_gift_item_remain_textView"));
        // Proves that show put the page's root into the activity, since the view is reachable from
        // the activity itself.
        assertNotNull(activity.findViewById(view("game_gift_name").getId()));
        // Exactly one view is recorded for the page name set in the constructor.
        assertEquals(1, Stats.getInstance(activity).views.getInt("GameGiftDetails", 0));
        // The icon loads asynchronously, so the test polls for the drawable.
        await(() -> ((ImageView) page.findViewByName("iv_game_icon")).getDrawable() != null);
        // After another device takes one of the two codes, a refetch reports 50% left, so the
        // ratio follows the share of codes still free.
        take(id, "someone else");
        fetch(id);
        assertEquals("50% left", text("egame_gift_item_remain_textView"));
    }

    @Test
    public void getShowsTheNextCodeAndCopyCopiesIt() throws Exception {
        int id = open(false, "A1", "A2");
        // The first Get hands out A1, the first seeded code, and turns the get button into a
        // disabled Got already.
        tap("btn_get_num");
        assertEquals("A1 Got already", text("tv_activate_code") + " " + text("btn_get_num"));
        assertFalse(view("btn_get_num").isEnabled());
        // Copy puts the shown code on the clipboard and confirms it with the Copied toast.
        view("btn_copy_activate_code").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        fetch(id); // state 2
        // A refetched gift this device already got shows its stored code with an enabled copy
        // button, unlike the overdue case below.
        assertEquals("A1 Copy", text("tv_activate_code") + " " + text("btn_copy_activate_code"));
        assertTrue(view("btn_copy_activate_code").isEnabled());
    }

    @Test
    public void searchAnswersHandedOutCodesAndCounts() throws Exception {
        // One code only, taken by another device before this page loads, so the gift arrives in
        // search state.
        int id = server.add("Pack", null, "", "", "", "", false, "B1");
        take(id, "someone else");
        fetch(id);
        assertEquals("Search", text("btn_get_num"));
        // Each Search tap shows a code that was already handed out and raises the search count
        // text.
        tap("btn_get_num");
        assertEquals("B1 已淘1次", text("tv_activate_code") + " " + text("tv_search_num"));
        // The second tap's count is checked after a refetch, which proves the server stored it and
        // not only the view.
        tap("btn_get_num");
        fetch(id);
        assertEquals("B1 已淘2次", text("tv_activate_code") + " " + text("tv_search_num"));
    }

    @Test
    public void staleStatesFetchAgain() throws Exception {
        int id = open(false, "C1");
        take(id, "someone else"); // none left: status 1
        // The page still shows Get, so the tap hits an empty pool; the page fetches again and ends
        // up in search state.
        tap("btn_get_num");
        assertEquals("Search", text("btn_get_num"));
        id = open(false, "D1", "D2");
        take(id, GiftApi.getHeaders(activity).get("deviceId")); // got elsewhere: -14
        // This device already holds D1 through the raw request, so the stale Get tap is answered
        // by a refetch that shows D1 as got.
        tap("btn_get_num");
        assertEquals("D1 Got already", text("tv_activate_code") + " " + text("btn_get_num"));
    }

    @Test
    public void overdueCodeCannotBeCopiedAndBackFinishes() throws Exception {
        // An overdue gift whose only code is taken under this device's own id, so it loads as got
        // but over due.
        int id = server.add("Pack", null, "", "", "", "", true, "E1");
        take(id, GiftApi.getHeaders(activity).get("deviceId"));
        fetch(id);
        assertEquals("E1 Over due", text("tv_activate_code") + " " + text("btn_copy_activate_code"));
        assertFalse(view("btn_copy_activate_code").isEnabled());
        // The back view is looked up by name like the others, and its click must finish the whole
        // host activity.
        page.findViewByName("egame_activity_finish").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleShowsTheGiftDialogAndItsToggle() throws Exception {
        open(false, "G1");
        // The dialog appears asynchronously after the title tap, so the test waits for it instead
        // of asserting at once.
        view("egame_activity_titiletv").performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog brief = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("100 gems", shadowOf(brief).getMessage().toString());
        // Clicking the toggle closes the brief dialog; idle lets any work the click queued on the
        // main looper finish before the check.
        brief.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog full = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(full.isShowing() && !brief.isShowing());
        // The expanded text joins the four fields with newlines in GiftDialog's order: period,
        // content, exchange time, use method.
        assertEquals("until May\n100 gems\n30 days\nin game", shadowOf(full).getMessage().toString());
        // The button now offers to collapse, and Less is the collapse string in these resources.
        assertEquals("Less", full.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void httpClientRetriesUpToItsCount() throws Exception {
        final int[] calls = {0};
        HttpServer flaky = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        flaky.createContext("/", exchange -> { // the third call answers
            // A length of -1 sends no body, and the counter is shared by both requests made below.
            exchange.sendResponseHeaders(++calls[0] == 3 ? 200 : 500, -1);
            exchange.close();
        });
        flaky.start();
        final String[] answers = new String[3];
        // Trace: with retries 1, calls 1 and 2 both get 500, so answers[1] is failed 500. With
        // retries 0, call 3 gets 200 with an empty body, so answers[0] is ok and calls ends at 3.
        for (final int retries : new int[] {1, 0}) {
            // The default RequestConfig fields give mode 0, which is GET, and timeout 0, which is
            // no timeout.
            HttpClient.getInstance().request("http://127.0.0.1:" + flaky.getAddress().getPort(), new RequestConfigBuilder()
                    .setHeaders(Collections.<String, String>emptyMap()).setRetryCount(retries).build(),
                    new HttpClient.Callback() {
                        public void onSuccess(String body) { answers[retries] = "ok"; }
                        public void onFailure(int status) { answers[retries] = "failed " + status; }
                    });
            // Each request is awaited before the next one starts, which fixes the order of the
            // call counter.
            await(() -> answers[retries] != null);
        }
        flaky.stop(0);
        assertEquals("failed 500 ok 3", answers[1] + " " + answers[0] + " " + calls[0]);
    }
}
