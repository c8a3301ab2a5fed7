/*
 * Adds one to a per-page counter in the egame_stats preferences, keyed by Globals.currentPage at
 * call time; commit writes synchronously. getInstance returns a new wrapper each time, because the
 * counts live only in the preferences.
 */
package cn.egame.terminal.usersdk.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the views of each page (Globals.currentPage).
 */
final class Stats {
    final SharedPreferences views;

    private Stats(Context context) {
        views = context.getSharedPreferences("egame_stats", Context.MODE_PRIVATE);
    }

    static Stats getInstance(Context context) {
        return new Stats(context);
    }

    void record() {
        views.edit().putInt(Globals.currentPage, views.getInt(Globals.currentPage, 0) + 1).commit();
    }
}
