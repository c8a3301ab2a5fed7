/*
 * Reply to a gift request: the status flag and the activate code that was handed out.
 */
package cn.egame.terminal.usersdk.a;

class GiftResult {
    int status; // 1: nothing handed out, fetch again
    String activateCode;
}
