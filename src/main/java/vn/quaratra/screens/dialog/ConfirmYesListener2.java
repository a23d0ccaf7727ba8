/*
 * Yes answer to FavoriteHandler's add-friend prompt: it closes the topmost dialog and sends a
 * friend request for the profile ProfileDialog is showing.
 */
package vn.quaratra.screens.dialog;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

class ConfirmYesListener2 implements ActionCallback {
    final FavoriteHandler owner;

    ConfirmYesListener2(final FavoriteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final Object obj) {
        AbstractScreen.dialogs.pop().remove();
        // The profile is read through FavoriteHandler's dialog when yes is pressed, so it uses
        // whichever profile is set at that moment.
        NetworkService.addFriend(this.owner.owner.profile.id, this.owner.owner.profile.name);
    }
}
