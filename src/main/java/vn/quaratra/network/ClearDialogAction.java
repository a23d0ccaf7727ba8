/*
 * Callback that calls DialogUtil.closeAllDialogs when fired, ignoring its argument; the
 * MessageHandler owner is stored but never read here.
 */
package vn.quaratra.network;

import vn.quaratra.screens.dialog.DialogUtil;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class ClearDialogAction implements ActionCallback {

 final MessageHandler parent;

 ClearDialogAction(MessageHandler owner) {
        this.parent = owner;
    }

    @Override
    public void actionPerformed(Object object) {
        DialogUtil.closeAllDialogs();
    }

}
