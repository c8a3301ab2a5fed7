/*
 * Callback for Dialog's one button; it receives the wrapper that was tapped.
 */
package cn.egame.terminal.usersdk.a;

interface DialogClickListener {
    void onClick(Dialog dialog);
}
