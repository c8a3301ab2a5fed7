/*
 * Sends the result of a gift request back to its GiftDetailPage, picking the view by the page's
 * current state.
 */
package cn.egame.terminal.usersdk.a;

class GiftDetailCallback implements GiftCallback {

    final GiftDetailPage  page;


    GiftDetailCallback(GiftDetailPage detailPage) {

        page = detailPage;

    }


    @Override
    public void onResult(GiftResult result) {

        if (page.giftInfo.state == 1) {

            page.showSearchedState(result);

        } else {

            page.showRedeemedState(result);

        }

    }


    @Override
    public void onError(int errorCode) {

        // Error code -14 makes the page fetch its details again from the last stored URL; every
        // other code is ignored.
        if (errorCode == -14) {

            page.fetchGift(page.requestUrl);

        }

    }

}
