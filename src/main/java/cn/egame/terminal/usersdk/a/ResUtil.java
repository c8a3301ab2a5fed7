/*
 * Looks resources up by name in the context's own package at run time, so a missing name yields 0
 * instead of a build error.
 */
package cn.egame.terminal.usersdk.a;

import android.content.Context;

final class ResUtil {
    static int getId(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    static int getStringId(String name, Context context) {
        return getId(name, "string", context);
    }

    static int getDrawableId(String name, Context context) {
        return getId(name, "drawable", context);
    }
}
