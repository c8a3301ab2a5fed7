/*
 * Keeps the gift's name and two message texts, built once from a GiftInfo, plus an expanded flag.
 * Each updateLayout call builds a new Dialog from the current flag, and the button label switches
 * between the collapse and expand strings. The button's DialogToggleListener receives this
 * instance.
 */
package cn.egame.terminal.usersdk.a;

import android.app.Activity;

/**
 * The gift's texts in a dialog: the content alone, or expanded to all of them.
 */
class GiftDialog {
    boolean expanded;
    private final String title;
    private final String brief;
    private final String full;

    GiftDialog(GiftInfo info) {
        title = info.name;
        brief = info.content;
        full = info.getPeriod + "\n" + info.content + "\n" + info.exchangeTime + "\n" + info.useMethod;
    }

    /** Builds the dialog in its present form, and shows it when show is true. */
    void updateLayout(boolean show) {
        Activity activity = BaseView.hostActivity;
        String toggle = activity.getString(ResUtil.getStringId(expanded ? "egame_collapse" : "egame_expand", activity));
        Dialog dialog = new Dialog(activity, title, expanded ? full : brief, toggle, new DialogToggleListener(this));
        if (show) {
            dialog.show();
        }
    }
}
