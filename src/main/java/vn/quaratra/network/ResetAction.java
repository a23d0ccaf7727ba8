/*
 * Callback that calls DialogUtil.closeAllDialogs when fired. It acts exactly like
 * ClearDialogAction, and its MessageHandler owner is unused.
 */
package vn.quaratra.network;

import vn.quaratra.screens.dialog.DialogUtil;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class ResetAction implements ActionCallback {

 final MessageHandler parent;

 ResetAction(MessageHandler owner) {
        this.parent = owner;
    }

    @Override
    public void actionPerformed(Object object) {
        DialogUtil.closeAllDialogs();
    }
}
