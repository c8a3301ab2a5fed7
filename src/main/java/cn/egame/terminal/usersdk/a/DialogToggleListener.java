/*
 * Handles a click on a GiftDialog's dialog: it dismisses that dialog, flips the host's expanded
 * flag and has the host redo its layout.
 */
package cn.egame.terminal.usersdk.a;

class DialogToggleListener implements DialogClickListener {

    final GiftDialog  host;


    DialogToggleListener(GiftDialog dialog) {

        host = dialog;

    }


    @Override
    public void onClick(Dialog dialog) {

        dialog.dismiss();
        host.expanded = !host.expanded;
        host.updateLayout(true);

    }
    
}
