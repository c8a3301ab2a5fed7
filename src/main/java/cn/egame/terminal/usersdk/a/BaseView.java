/*
 * Base of every SDK page. The constructor stores the activity in a static that all pages share and
 * starts the image loader once. It then derives a layout resource name from the runtime class name
 * and hands the inflated view to the subclass's initView. findViewByName looks up id names at run
 * time, and show makes the page's root the activity's content view.
 */
package cn.egame.terminal.usersdk.a;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Locale;

/**
 * A page of the SDK: its layout is named after the class (GiftDetailPage: gift_detail_page).
 */
public abstract class BaseView {
    /**
     * Shared by every page and read by GiftDialog, ShowGiftTask and ToastUtil; each new page
     * overwrites it.
     */
    static Activity hostActivity;

    View rootView;
    ImageView backButton;
    TextView titleView;
    ImageView logoView;

    protected BaseView(Activity activity) {
        hostActivity = activity;
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
        }
        // An underscore goes only where a lowercase letter meets an uppercase one, so MyURLPage
        // gives my_urlpage.
        String layout = getClass().getSimpleName().replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(Locale.US);
        initView(LayoutInflater.from(activity).inflate(ResUtil.getId(layout, "layout", activity), null));
    }

    View findViewByName(String name) {
        return rootView.findViewById(ResUtil.getId(name, "id", hostActivity));
    }

    /** Puts the page on screen. */
    void show() {
        hostActivity.setContentView(rootView);
    }

    public abstract void initView(View v);

    public abstract void onRefresh();
}
