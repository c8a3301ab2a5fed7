/*
 * Holds the icon URL that FetchCallback reads from the gift object.
 */
package cn.egame.terminal.usersdk.a;

class Gift {
    String iconUrl;
}
