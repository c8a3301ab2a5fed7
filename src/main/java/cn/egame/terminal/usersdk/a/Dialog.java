/*
 * Wraps an AlertDialog that is built once in the constructor. Its single positive button passes
 * this wrapper, not the platform dialog, to the listener, so the listener can dismiss or replace
 * it.
 */
package cn.egame.terminal.usersdk.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog with a title, a message and one button.
 */
class Dialog {
    private final AlertDialog window;

    Dialog(Context context, String title, String message, String button, final DialogClickListener listener) {
        window = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onClick(Dialog.this);
                    }
                }).create();
    }

    void show() {
        window.show();
    }

    void dismiss() {
        window.dismiss();
    }
}
