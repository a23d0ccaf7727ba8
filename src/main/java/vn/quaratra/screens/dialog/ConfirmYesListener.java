/*
 * Yes answer to the remove-friend confirmation: it closes the topmost dialog, shows a wait dialog
 * and asks the server to remove the shown profile's player from the friend list.
 */
package vn.quaratra.screens.dialog;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

class ConfirmYesListener implements ActionCallback {
    final ActionHandler owner;

    ConfirmYesListener(final ActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final Object obj) {
        // The pop happens before the wait dialog is shown, so it takes the confirmation rather
        // than anything shown afterwards.
        AbstractScreen.dialogs.pop().remove();
        DialogUtil.showDefaultWaitDialog();
        NetworkService.removeFriend(this.owner.owner.profile.id);
    }
}
