/*
 * Builds a GiftDialog from the page's current GiftInfo on whatever thread runs the task. It then
 * hands construction and display of the dialog to the UI thread through the host activity.
 */
package cn.egame.terminal.usersdk.a;

/**
 * Prepares the gift dialog off the main thread and shows it on the main thread.
 */
class ShowGiftTask implements Runnable {
    final GiftDetailPage page;

    ShowGiftTask(GiftDetailPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        final GiftDialog dialog = new GiftDialog(page.giftInfo);
        BaseView.hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.updateLayout(true);
            }
        });
    }
}
