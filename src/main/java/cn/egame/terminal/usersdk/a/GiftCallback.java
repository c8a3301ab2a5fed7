/*
 * Result of GiftApi.requestGift; onError gets a server code, an HTTP status or -1.
 */
package cn.egame.terminal.usersdk.a;

interface GiftCallback {
    void onResult(GiftResult result);

    void onError(int errorCode);
}
