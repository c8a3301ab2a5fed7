/*
 * Holds the current page name, which Stats uses as its preference key.
 */
package cn.egame.terminal.usersdk.a;

public final class Globals {
    /** The page on screen; its caller sets it. */
    public static String currentPage = "";
}
