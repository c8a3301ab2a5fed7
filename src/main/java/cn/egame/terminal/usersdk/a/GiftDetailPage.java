/*
 * Gift detail screen. fetchGift requests the detail data over HTTP from a stored URL, and
 * bindGiftInfo fills the views from giftInfo and gift. The button has a mode for each of the three
 * giftInfo states: 0 get, 1 search, 2 already got. A button tap calls GiftApi.requestGift with a
 * GiftDetailCallback, which hands the result to showSearchedState or showRedeemedState. Those
 * methods update both the views and giftInfo, so a later rebind keeps the code and the search
 * count. initView finds every view by resource name, so it must run before any method that touches
 * a view.
 */
package cn.egame.terminal.usersdk.a;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class GiftDetailPage extends BaseView implements View.OnClickListener {
    /**
     * Cached page, replaced whenever getInstance is called with an activity other than the current
     * host.
     */
    private static GiftDetailPage     instance;

    // gift info
    LinearLayout                      detailLayout;
    Gift                              gift;
    String                            requestUrl;                  // url to request gift info
    /**
     * Parsed detail data. Its state chooses the button mode, and the show*State methods write the
     * activation code and the search count back into it.
     */
    GiftInfo                          giftInfo;
    ScrollView                        scrollView;

    // views
    private ImageView                 gameIconView;
    private TextView                  giftNameView;
    private ProgressBar               progressBar;
    private TextView                  remainView;

    private TextView                  searchCountView;
    private TextView                  getButton;
    private RelativeLayout            activateCodeLayout;

    private TextView                  activateCodeView;
    private Button                    copyButton;
    private TextView                  periodView;

    private TextView                  contentView;

    private TextView                  exchangeTimeView;

    private TextView                  useMethodView;


    protected GiftDetailPage(Activity activity) {

        super(activity);

    }


    /**
     * Reuses the cached page unless there is none yet or the static hostActivity differs from
     * activity; in either case it builds a new page bound to that activity.
     */
    public static GiftDetailPage getInstance(FragmentActivity activity) {

        if (instance == null || hostActivity != activity) {

            instance = new GiftDetailPage(activity);

        }

        return instance;

    }


    /**
     * Shows the code a search returned and stores it in giftInfo. It hides the remaining-stock bar
     * and raises the search count by one, so a count of 3 becomes 4 in the highlighted text.
     */
    void showSearchedState(GiftResult searchResult) {

        // 激活码界面显示

        activateCodeLayout.setVisibility(View.VISIBLE);

        activateCodeView.setText(searchResult.activateCode);
        giftInfo.activateCode = searchResult.activateCode;

        progressBar.setVisibility(View.GONE);

        remainView.setVisibility(View.GONE);

        giftInfo.searchCount++;

        searchCountView.setText(Html.fromHtml(String.format(
                "<font color=#aaaaaa>已淘</font><font color=#f75c4c>%s</font><font color=#aaaaaa>次</font>", giftInfo.searchCount)));

    }


    /**
     * Status 1 means the result holds no code to show, so the details are fetched again from
     * requestUrl. Any other status shows the code and greys out and disables the button, which
     * blocks further requests from it.
     */
    void showRedeemedState(GiftResult requestResult) {

        if (requestResult.status == 1) {

            fetchGift(requestUrl);

        } else {

            // 激活码显示

            activateCodeLayout.setVisibility(View.VISIBLE);

            activateCodeView.setText(requestResult.activateCode);
            giftInfo.activateCode = requestResult.activateCode;

            progressBar.setVisibility(View.GONE);

            remainView.setVisibility(View.GONE);

            // 已领完
            getButton.setBackgroundResource(ResUtil.getDrawableId("egame_index_gary_btn", hostActivity));

            getButton.setText(hostActivity.getResources().getString(ResUtil.getStringId("egame_got_already", hostActivity)));

            getButton.setEnabled(false);

        }

    }


    /**
     * Both giftInfo and gift must be set before this runs. It also records a stat, and it shows
     * the page only while Globals.currentPage is "GameGiftDetails".
     */
    final void bindGiftInfo() {

        updateButtonState();

        giftNameView.setText(giftInfo.name);

        // 领取期限
        periodView.setText(giftInfo.getPeriod);

        // 礼包内容
        contentView.setText(giftInfo.content);

        // 兑换时限
        exchangeTimeView.setText(giftInfo.exchangeTime);

        // 使用方法
        useMethodView.setText(giftInfo.useMethod);

        ImageLoader.getInstance().displayImage(gift.iconUrl, gameIconView, ImageOptions.icon);

        Stats.getInstance(hostActivity).record();

        if (Globals.currentPage.equals("GameGiftDetails")) {

            show();

        }

    }


    /**
     * 设置淘号/领取按钮的状态
     */

    private void updateButtonState() {

        // A state other than 0, 1 or 2 leaves the button exactly as it was.
        switch (giftInfo.state) {

            case 0:

                getButton.setText(hostActivity.getString(ResUtil.getStringId("egame_get_num", hostActivity)));

                getButton.setBackgroundResource(ResUtil.getDrawableId("egame_list_run_selector", hostActivity));

                // remainRatio is a fraction. For 0.456 the text gets Math.round(45.6) = 46, while
                // the int cast on the bar gives 45.
                remainView.setText(String.format(hostActivity.getString(ResUtil.getStringId("gift_remain", hostActivity)),

                        Math.round(giftInfo.remainRatio * 100.0F)));

                progressBar.setProgress((int) (giftInfo.remainRatio * 100.0F));

                getButton.setEnabled(true);

                break;

            case 1:

                getButton.setText(hostActivity.getResources().getString(ResUtil.getStringId("egame_search_num", hostActivity)));

                getButton.setBackgroundResource(ResUtil.getDrawableId("egame_list_retry_selector", hostActivity));

                progressBar.setVisibility(View.GONE);

                remainView.setVisibility(View.GONE);

                searchCountView.setText(Html.fromHtml(String.format(
                        "<font color=#aaaaaa>已淘</font><font color=#f75c4c>%s</font><font color=#aaaaaa>次</font>",
                        giftInfo.searchCount)));

                getButton.setEnabled(true);

                // An activation code that is empty or is the literal text "null" counts as absent,
                // so in search mode the code row stays hidden.
                if (!TextUtils.isEmpty(giftInfo.activateCode) && !"null".equals(giftInfo.activateCode)) {

                    activateCodeLayout.setVisibility(View.VISIBLE);

                    activateCodeView.setText(giftInfo.activateCode);

                    updateCopyButton();

                }

                break;

            case 2:

                getButton.setText(hostActivity.getResources().getString(ResUtil.getStringId("egame_got_already", hostActivity)));

                // In state 2 the code row is shown even when activateCode is empty.
                activateCodeLayout.setVisibility(View.VISIBLE);

                activateCodeView.setText(giftInfo.activateCode);

                updateCopyButton();

                getButton.setBackgroundResource(ResUtil.getDrawableId("egame_list_wait_selector", hostActivity));

                progressBar.setVisibility(View.GONE);

                remainView.setVisibility(View.GONE);

                getButton.setEnabled(false);

                break;

        }

    }


    private void updateCopyButton() {

        // An overdue value of 1 disables copying and greys the button; any other value enables it
        // with the green style.
        if (giftInfo.overdue == 1) {

            copyButton.setEnabled(false);

            copyButton.setText(ResUtil.getStringId("egame_over_due", hostActivity));

            copyButton
                    .setBackgroundResource(ResUtil.getDrawableId("egame_online_button_gray", hostActivity));

        } else {

            copyButton.setEnabled(true);

            copyButton.setText(ResUtil.getStringId("egame_copy", hostActivity));

            copyButton.setBackgroundResource(ResUtil.getDrawableId(
                    "egame_gift_btn_green_selector", hostActivity));

        }

    }


    /**
     * Sends the gift id and the current state. GiftDetailCallback later reads giftInfo.state again
     * to choose which result view to show.
     */
    private void requestGift() {

        GiftApi.requestGift(hostActivity, giftInfo.id, giftInfo.state,
                new GiftDetailCallback(this));

    }


    @Override
    public void initView(View v) {

        rootView = v;

        backButton = (ImageView) findViewByName("egame_activity_finish");
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewByName("egame_activity_titiletv");
        logoView = (ImageView) findViewByName("egame_activity_logo");
        gameIconView = (ImageView) findViewByName("iv_game_icon");
        giftNameView = (TextView) findViewByName("game_gift_name");
        progressBar = (ProgressBar) findViewByName("egame_gift_item_progressbar");
        remainView = (TextView) findViewByName("egame_gift_item_remain_textView");
        searchCountView = (TextView) findViewByName("tv_search_num");
        getButton = (TextView) findViewByName("btn_get_num");
        periodView = (TextView) findViewByName("egame_giftdetail_getPeriod");
        contentView = (TextView) findViewByName("egame_giftdetail_giftcontent");
        exchangeTimeView = (TextView) findViewByName("egame_giftdetail_exchangetime");
        useMethodView = (TextView) findViewByName("egame_giftdetail_usemethd");
        activateCodeLayout = (RelativeLayout) findViewByName("rl_activate_code");
        activateCodeView = (TextView) findViewByName("tv_activate_code");
        copyButton = (Button) findViewByName("btn_copy_activate_code");
        scrollView = (ScrollView) findViewByName("scroll");
        detailLayout = (LinearLayout) findViewByName("ll_egame_detail");
        getButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        // The logo is hidden and the title is made clickable instead; a title click runs
        // ShowGiftTask.
        logoView.setVisibility(View.GONE);

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(ResUtil.getStringId("egame_gift_detials", hostActivity));
        titleView.setOnClickListener(this);

    }


    /**
     * 请求礼包详情
     * 
     * @param url 礼包详情地址
     */

    public void fetchGift(String url) {

        // A non-empty url replaces the stored one. An empty or null url reuses requestUrl, which
        // is how the callbacks trigger a refetch. Nothing is sent while no URL has been stored.
        if (!TextUtils.isEmpty(url)) {
            requestUrl = url;
        }

        if (!TextUtils.isEmpty(requestUrl)) {

            // The request uses a 10-second timeout and 2 retries, and the response goes to a
            // FetchCallback bound to this page.
            RequestConfig config = new RequestConfigBuilder()

                    .setHeaders(GiftApi.getHeaders(hostActivity))

                    .setMode(0)

                    .setTimeout(10000)

                    .setRetryCount(2)

                    .build();

            HttpClient.getInstance().request(requestUrl, config, new FetchCallback(this));

        }

    }


    @Override
    public void onRefresh() {

    }


    @Override
    public void onClick(View v) {

        // The buttons and the title are matched by view id, the back button by object identity.
        int id = v.getId();

        if (id == getButton.getId()) {

            requestGift();

        } else if (id == copyButton.getId()) {

            // Copies whatever code giftInfo currently holds, then shows the success toast without
            // checking the copy.
            GiftApi.copyToClipboard(giftInfo.activateCode, hostActivity);

            ToastUtil.show(ResUtil.getStringId("egame_copy_success", hostActivity));

        } else if (v == backButton) {

            hostActivity.finish();

        } else if (id == titleView.getId()) {

            TaskRunner.execute(new ShowGiftTask(this), 2);

        }

    }

}
