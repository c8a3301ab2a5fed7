/*
 * Shows a short toast of a string resource on the current host activity.
 */
package cn.egame.terminal.usersdk.a;

import android.widget.Toast;

final class ToastUtil {
    static void show(int resId) {
        Toast.makeText(BaseView.hostActivity, resId, Toast.LENGTH_SHORT).show();
    }
}
